/*
 * Hosts one tool fragment in the activity_replace_fragment layout's content frame. replaceFragment
 * starts it for a fragment (its class and arguments travel in the intent);
 * replaceFragmentByLauncher starts it through a result launcher with the given arguments, so the
 * fragment's setResult reaches the launcher's caller.
 */
package com.garrilix.tool2.base.module

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding

class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityReplaceFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(FRAGMENT)!!)
            fragment.arguments = intent.getBundleExtra(ARGUMENTS)
            supportFragmentManager.beginTransaction().replace(binding.content.id, fragment).commit()
        }
    }

    companion object {
        private const val FRAGMENT = "fragment"
        private const val ARGUMENTS = "arguments"

        private fun intent(activity: Activity, fragment: Fragment, arguments: Bundle?) =
            Intent(activity, BaseReplaceFragmentActivity::class.java)
                .putExtra(FRAGMENT, fragment.javaClass.name)
                .putExtra(ARGUMENTS, arguments)

        fun replaceFragment(fragment: Fragment, activity: Activity?) {
            activity?.startActivity(intent(activity, fragment, fragment.arguments))
        }

        fun replaceFragmentByLauncher(fragment: Fragment, activity: Activity?, bundle: Bundle?, launcher: ActivityResultLauncher<Intent>) {
            activity ?: return
            launcher.launch(intent(activity, fragment, bundle))
        }
    }
}
