/*
 * Wraps Retrofit calls that return BaseResp envelopes. The lambda overload turns its two optional
 * lambdas into a RequestCallback and hands it to the callback overload, which enqueues the call
 * asynchronously. Transport failures report code -1 with the throwable's message, HTTP errors
 * report the status code and message, and only a body whose isSuccess is true passes its result to
 * onSuccess.
 */
package com.garrilix.common2.net

import com.garrilix.common2.bean.BaseResp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class JlRequest {

    companion object{
        fun<T> request( call: Call<BaseResp<T>>, onSuccessCallback:((data:T)->Unit)?=null, onFailCallback:((code:Int,message:String?)->Unit)?=null){
            request(call,object : RequestCallback {
                override fun onSuccess(data: Any?) {
                    onSuccessCallback?.invoke(data as T)
                }

                override fun onFail(code: Int, message: String?) {
                    onFailCallback?.invoke(code,message)
                }
            })
        }
        fun <T> request(call: Call<BaseResp<T>>,callback:RequestCallback?){
            call.enqueue(object : Callback<BaseResp<T>> {

                override fun onFailure(call: Call<BaseResp<T>>, t: Throwable) {
                    callback?.onFail(-1,t.message)
                }

                override fun onResponse(call: Call<BaseResp<T>>, response: Response<BaseResp<T>>) {
                    if (response.isSuccessful){
                        val resp=response.body()
                        // A 2xx response with a null body takes the same -1 path as an envelope
                        // whose isSuccess is false, so callers cannot tell the two apart by code.
                        if (resp != null && resp.isSuccess ){
                            callback?.onSuccess(resp.result)
                        }else{
                            callback?.onFail(-1, "接口返回空")
                        }
                    }else{
                        callback?.onFail(response.code(),response.message())
                    }
                }
            })
        }
    }

    interface RequestCallback{
        fun onSuccess(data: Any?)

        fun onFail(code: Int, message: String?)
    }

}
