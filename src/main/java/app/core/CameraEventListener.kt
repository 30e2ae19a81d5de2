/*
 * The camera page's names for the camera view's listener and the options it reports when opened.
 */
package app.core

typealias CameraEventListener = com.otaliastudios.cameraview.CameraListener
typealias CameraCapabilities = com.otaliastudios.cameraview.CameraOptions
