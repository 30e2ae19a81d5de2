/*
 * The compression callbacks (start, the compressed file, the error) under the app's name.
 */
package app.core

typealias CompressListener = top.zibin.luban.OnCompressListener
