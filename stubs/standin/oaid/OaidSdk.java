/*
 * Stand-in for the device-identifier (OAID) SDK: answers on the main thread with an id made once
 * per installation.
 */
package standin.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class OaidSdk {
    public interface Callback {
        void onOaid(String oaid);
    }

    public static void requestOaid(Context context, Callback callback) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("oaid_standin", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        String id = oaid;
        new Handler(Looper.getMainLooper()).post(() -> callback.onOaid(id));
    }
}
