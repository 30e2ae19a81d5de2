/*
 * Last interceptor: a response whose body is empty gets an empty JSON object, so the converter
 * sees an envelope that is not successful.
 */
package app.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (response.isSuccessful() && body != null && body.contentLength() == 0) {
            return response.newBuilder().body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
        }
        return response;
    }
}
