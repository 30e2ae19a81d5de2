/*
 * Shows a short toast, using the application object that JlApp.instance holds as the context, so
 * no activity is needed.
 */
package app.core;

import android.widget.Toast;

import com.garrilix.common.app.JlApp;

public final class ToastUtil {
    public static void showToast(String message) {
        Toast.makeText(JlApp.instance, message, Toast.LENGTH_SHORT).show();
    }
}
