/*
 * Tells the user why permissions are asked for, as the system prompt opens.
 */
package app.core

import android.app.Activity
import android.widget.Toast

open class PermissionDescriptionInterceptor(private val description: String) {
    open fun onRequest(activity: Activity, permissions: List<String>) {
        Toast.makeText(activity, description, Toast.LENGTH_LONG).show()
    }
}
