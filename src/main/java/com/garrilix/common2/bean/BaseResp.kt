/*
 * The server's reply envelope: code 0 means success, result carries the data.
 */
package com.garrilix.common2.bean

class BaseResp<T> {
    var code: Int = -1
    var msg: String? = null
    var result: T? = null

    val isSuccess: Boolean get() = code == 0
}
