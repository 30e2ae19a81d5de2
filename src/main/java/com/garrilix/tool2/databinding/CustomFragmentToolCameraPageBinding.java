/*
 * Binding for custom_fragment_tool_camera_page: the camera view, the flash icon, and the click
 * variable whose methods the layout's buttons call.
 */
package com.garrilix.tool2.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.databinding.NoVariableBinding;
import com.garrilix.tool2.R;
import com.garrilix.tool2.base.module.camera.fragment.ToolCameraFragment;
import com.otaliastudios.cameraview.CameraView;

/**
 * Besides the views, this binding holds the click variable and points five buttons at its methods
 * each time it is set.
 */
public class CustomFragmentToolCameraPageBinding extends NoVariableBinding {
    /**
     * Slots 1 to 6, so mapBindings returns a 7-entry array.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.cameraView, 1);
        VIEWS_WITH_IDS.put(R.id.flashIcon, 2);
        VIEWS_WITH_IDS.put(R.id.captureBtn, 3);
        VIEWS_WITH_IDS.put(R.id.backBtn, 4);
        VIEWS_WITH_IDS.put(R.id.albumBtn, 5);
        VIEWS_WITH_IDS.put(R.id.facingBtn, 6);
    }

    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final ImageView flashIcon;
    /**
     * Fixed order: flash icon, capture, back, album, facing. setClick pairs position i here with
     * position i of its action array, so both orders must change together.
     */
    private final View[] buttons;
    /**
     * Null until setClick runs; while null, this binding has given the buttons no click listeners.
     */
    @Nullable
    private ToolCameraFragment.ClickProxy click;

    public CustomFragmentToolCameraPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    /**
     * Slots 3 to 6 are kept only as plain Views inside buttons, since only their click listeners
     * are ever set.
     */
    private CustomFragmentToolCameraPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.cameraView = (CameraView) bindings[1];
        this.flashIcon = (ImageView) bindings[2];
        // flashIcon is both a public field and the first button, so the same view is reachable by
        // callers and clickable for toggleFlash.
        this.buttons = new View[]{flashIcon, (View) bindings[3], (View) bindings[4], (View) bindings[5], (View) bindings[6]};
    }

    @Nullable
    public ToolCameraFragment.ClickProxy getClick() {
        return click;
    }

    /**
     * Example: setClick(proxy) makes a tap on captureBtn call proxy.onCaptureClick();
     * setClick(null) builds five null actions, so every button's listener is cleared.
     */
    public void setClick(@Nullable ToolCameraFragment.ClickProxy click) {
        this.click = click;
        // Both arrays must have buttons.length (5) entries or the loop below indexes out of range;
        // method references bind to this click instance, so a later setClick replaces every
        // listener.
        Runnable[] actions = click == null ? new Runnable[5] : new Runnable[]{click::toggleFlash, click::onCaptureClick,
                click::onBackClick, click::onAlbumClick, click::toggleFacing};
        for (int i = 0; i < buttons.length; i++) {
            Runnable action = actions[i];
            // A null action sets a null listener, which removes any earlier one.
            buttons[i].setOnClickListener(action == null ? null : v -> action.run());
        }
    }

    /**
     * inflateInternal inflates the layout and builds this binding through the default
     * DataBindingComponent; attachToRoot decides whether the view is added to root.
     */
    @NonNull
    public static CustomFragmentToolCameraPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.custom_fragment_tool_camera_page, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
