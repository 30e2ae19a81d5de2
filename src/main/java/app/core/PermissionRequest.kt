/*
 * Asks for runtime permissions: with(context).permission(...).interceptor(...).request(callback).
 * Permissions already held are reported granted at once. Otherwise the interceptor tells the user
 * why they are needed and the system asks; the granted ones reach onGranted (all = nothing denied)
 * and the denied ones onDenied (never = the system will not ask again). A checked request, the
 * default, denies permissions the manifest does not declare without asking; unchecked() skips that.
 * handleDenied sends the user to the app's settings page.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class PermissionRequest private constructor(private val context: Context) {
    private val permissions = mutableListOf<String>()
    private var interceptor: PermissionDescriptionInterceptor? = null
    private var checked = true

    fun permission(vararg names: String) = apply { permissions += names }

    fun interceptor(interceptor: PermissionDescriptionInterceptor) = apply { this.interceptor = interceptor }

    fun unchecked() = apply { checked = false }

    fun request(callback: PermissionCallback) {
        if (checked) {
            val declared = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions.orEmpty().toSet()
            val undeclared = permissions.filter { it !in declared }
            if (undeclared.isNotEmpty()) {
                callback.onDenied(undeclared, true)
                return
            }
        }
        val missing = permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            callback.onGranted(permissions, true)
            return
        }
        val activity = context as? ComponentActivity
        if (activity == null) {
            callback.onDenied(missing, false)
            return
        }
        interceptor?.onRequest(activity, missing)
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("permission_request_" + nextKey++,
            ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            val denied = missing.filter { result[it] != true }
            val granted = permissions.filter { it !in denied }
            if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
            if (denied.isNotEmpty()) callback.onDenied(denied, denied.none { activity.shouldShowRequestPermissionRationale(it) })
        }
        launcher.launch(missing.toTypedArray())
    }

    companion object {
        private var nextKey = 0

        fun with(context: Context) = PermissionRequest(context)

        /** Sends the user to this app's system settings page, where denied permissions can be granted. */
        fun handleDenied(activity: Activity, permissions: List<String>) {
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
        }
    }
}
