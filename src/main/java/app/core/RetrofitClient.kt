/*
 * Holds one process-wide Retrofit instance that uses RxJava3 call adapters and Gson conversion.
 * configure stores the base URL and debug flag and builds the instance. The retrofit getter
 * rebuilds it from the stored URL if it is still null, and getService creates API proxies from it.
 * The OkHttp client adds a request interceptor, an optional debug interceptor and a response
 * interceptor, uses 60-second timeouts and bypasses proxies.
 */
package app.core

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.garrilix.lib_jlnet.net.gsonadapter.DoubleDefault0Adapter
import com.garrilix.lib_jlnet.net.gsonadapter.IntegerDefault0Adapter
import com.garrilix.lib_jlnet.net.gsonadapter.LongDefault0Adapter
import com.garrilix.lib_jlnet.net.gsonadapter.StringTypeAdapter
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * If nothing is built yet and no base URL was stored, this stays null, and getService then
     * throws NullPointerException through its !!.
     */
    private var retrofit: Retrofit? = null
        get() =
            if (field == null) {
                // initRetrofit assigns the backing field, so the following field read returns the
                // newly built instance.
                baseUrl?.let { initRetrofit(it) }
                field
            } else {
                field
            }

    private var baseUrl: String? = null
    private var debugMode: Boolean = false

    fun configure(baseUrl: String, debugMode: Boolean) {
        // debugMode is set before initRetrofit runs because the builder reads it to decide whether
        // to add DebugInterceptor.
        this.debugMode = debugMode
        this.baseUrl = baseUrl
        initRetrofit(baseUrl)
    }

    fun initRetrofit(baseUrl: String) {
        val okHttpClientBuilder = OkHttpClient.Builder().apply {
            // OkHttp runs application interceptors in the order they are added, so the request
            // interceptor comes first and the response interceptor comes last.
            addInterceptor(RequestInterceptor())
            if (debugMode) {
                addInterceptor(DebugInterceptor())
            }
            addInterceptor(ResponseInterceptor())
            connectTimeout(60L, TimeUnit.SECONDS)
            readTimeout(60L, TimeUnit.SECONDS)
            writeTimeout(60L, TimeUnit.SECONDS)
            // NO_PROXY makes every connection go direct and ignores any system-configured proxy.
            proxy(Proxy.NO_PROXY)
        }

        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClientBuilder.build())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .build()
    }

    fun createGson(): Gson {
        val gsonBuilder = GsonBuilder().apply {
            // The adapters cover only the primitive int, double and long types, not the boxed
            // Integer, Double and Long classes.
            registerTypeAdapter(Int::class.javaPrimitiveType, IntegerDefault0Adapter())
            registerTypeAdapter(Int::class.javaPrimitiveType, IntegerDefault0Adapter())
            registerTypeAdapter(Double::class.javaPrimitiveType, DoubleDefault0Adapter())
            registerTypeAdapter(Double::class.javaPrimitiveType, DoubleDefault0Adapter())
            registerTypeAdapter(Long::class.javaPrimitiveType, LongDefault0Adapter())
            registerTypeAdapter(Long::class.javaPrimitiveType, LongDefault0Adapter())
            registerTypeAdapter(String::class.java, StringTypeAdapter())
        }
        return gsonBuilder.create()
    }

    fun <T : Any> getService(service: Class<T>): T =
        retrofit!!.create(service)
}
