/*
 * Loads the startup configuration from the app's server and reports it to the ResultCallback:
 * onSuccess with the guide page count and the tab to open, or onFail with the error.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.garrilix.common2.bean.BaseResp;
import com.garrilix.common2.net.JlRequest;

import core.ResultCallback;
import retrofit2.Call;
import retrofit2.http.GET;

public class AppConfigHolder {

    public interface ConfigApi {
        @GET("app/config")
        Call<BaseResp<AppConfig>> getConfig();
    }

    public static class AppConfig {
        public int pagerCount;
        public String tap;
        /** Text of the withdraw verification dialog, HTML. */
        public String yzsm = "";
        /** Seconds the progress popups before a reward video take. */
        public String withdraw_ad_transition_time;
        public String reward_ad_transition_time;
        public UserData userData = new UserData();
    }

    public static class UserData {
        public String uname = "";
    }

    /** The configuration last loaded. */
    public static AppConfig config = new AppConfig();

    // The reply is handed to the callback on the main thread, whatever thread the call ends on.
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ResultCallback callback;

    public AppConfigHolder(ResultCallback callback) {
        this.callback = callback;
    }

    public void load() {
        JlRequest.Companion.request(RetrofitClient.INSTANCE.getService(ConfigApi.class).getConfig(), new JlRequest.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                AppConfig config = data instanceof AppConfig ? (AppConfig) data : new AppConfig();
                AppConfigHolder.config = config;
                MAIN.post(() -> callback.onSuccess(config.pagerCount, config.tap));
            }

            @Override
            public void onFail(int code, String message) {
                MAIN.post(() -> callback.onFail(code, message));
            }
        });
    }
}
