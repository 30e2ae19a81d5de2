/*
 * Downloads a URL to a local file with OkHttp and derives a file name from a URL string. download
 * builds a new OkHttpClient for each call and enqueues a GET. On a 2xx response it copies the body
 * stream into saveFile in 4096-byte chunks and then reports success. Network errors, and reads or
 * writes that fail midway, report -1 with the exception message, or an empty string if it has
 * none, and non-2xx responses report the HTTP code and message.
 */
package com.garrilix.common2.utils

import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient

abstract class FileDownloadUtil {

    interface DownloadCallback{
        fun downloadSuccess(dst:File)
        fun downloadFail(code:Int,msg:String)
    }

    companion object{

        fun download(videoUrl:String,saveFile:File,callback:DownloadCallback?) {
            val client = OkHttpClient()
            val request = okhttp3.Request.Builder().url(videoUrl).build()
            val call = client.newCall(request)

            call.enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    callback?.downloadFail(-1,e.message?:"")
                }

                // OkHttp invokes this on its own background thread, so DownloadCallback
                // implementations must switch threads themselves before touching UI.
                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    if (response.isSuccessful){
                        val body = response.body
                        body?.contentLength()
                        val inputStream = body?.byteStream() ?: run{
                            callback?.downloadFail(-1, "文件是空的")
                            return
                        }

                        // FileOutputStream creates saveFile or truncates an existing one, and
                        // saveFile's parent directory must already exist. A read or write that
                        // fails midway is reported like a network error; both streams are closed.
                        val buffer = ByteArray(4096)
                        try {
                            java.io.FileOutputStream(saveFile).use { outputFile ->
                                var byteRead = inputStream.read(buffer)
                                while (byteRead != -1) {
                                    outputFile.write(buffer, 0, byteRead)
                                    byteRead = inputStream.read(buffer)
                                }
                                outputFile.flush()
                            }
                        } catch (e: IOException) {
                            callback?.downloadFail(-1, e.message ?: "")
                            return
                        } finally {
                            inputStream.close()
                        }
                        callback?.downloadSuccess(saveFile)
                    }else{
                        response.close()
                        callback?.downloadFail(response.code,response.message)
                    }
                }

            })
        }

        fun getFileNameByUrl(url:String):String{
            var path = url
            val questionMarkIndex = url.indexOf("?")
            if (questionMarkIndex != -1) {
                path = url.substring(0, questionMarkIndex)
            }
            val slashIndex= path.lastIndexOf("/")
            return path.substring(slashIndex + 1)
        }
    }
}
