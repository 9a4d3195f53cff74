/*
 * Receives download progress values; FileDownloadWorker implements it to rebroadcast them.
 */
package xad.xerox.com.helper

interface ProgressCallback {
    fun onProgress(progress: Int)
}
