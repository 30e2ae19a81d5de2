/*
 * Crop page opened by the camera page with the compressed picture's path under image_path. It
 * shows the picture; confirm crops it to its centred square and uploads that through
 * ToolImageCropViewModel. The uploaded path goes back to the caller as an OK result under
 * image_path and the page closes; back closes it without a result.
 */
package com.garrilix.tool2.base.module.camera.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core.ToastUtil
import com.garrilix.custom.camera.viewmodel.ToolImageCropViewModel
import com.garrilix.tool2.R

class ToolImageCropFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tool_fragment_image_crop, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this).get(ToolImageCropViewModel::class.java)
        val bitmap = BitmapFactory.decodeFile(arguments?.getString("image_path"))
        view.findViewById<ImageView>(R.id.cropImage).setImageBitmap(bitmap)
        view.findViewById<View>(R.id.cropBack).setOnClickListener { activity?.finish() }
        view.findViewById<View>(R.id.cropConfirm).setOnClickListener {
            if (bitmap == null) {
                ToastUtil.showToast("图片加载失败")
                return@setOnClickListener
            }
            val side = minOf(bitmap.width, bitmap.height)
            viewModel.uploadImage(requireContext(),
                Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side))
        }
        viewModel.uploadedPath.observe(viewLifecycleOwner) { path ->
            requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("image_path", path))
            requireActivity().finish()
        }
    }
}
