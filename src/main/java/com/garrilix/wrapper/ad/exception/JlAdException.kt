/*
 * Error of an ad request: the network's code and message.
 */
package com.garrilix.wrapper.ad.exception

class JlAdException(val code: Int, val msg: String) : Exception(msg)
