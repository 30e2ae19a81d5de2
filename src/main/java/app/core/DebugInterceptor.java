/*
 * Logs each request and its response code in debug builds.
 */
package app.core;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DebugInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Log.d("http", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
        return response;
    }
}
