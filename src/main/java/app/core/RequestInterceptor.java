/*
 * Adds the app's common headers to every request.
 */
package app.core;

import com.garrilix.common.app.JlApp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Runs on each request. header() replaces any header of the same name instead of adding a second
 * one.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Before the application object exists, both headers are sent as empty strings.
        String packageName = JlApp.instance != null ? JlApp.instance.getPackageName() : "";
        // The channel is read again from the package meta-data for each request.
        return chain.proceed(chain.request().newBuilder()
                .header("package", packageName)
                .header("channel", JlApp.instance != null ? ChannelResolver.getInstance().getChannel() : "")
                .build());
    }
}
