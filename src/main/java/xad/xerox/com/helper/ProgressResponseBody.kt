/*
 * Wraps a response body so that each read from its source reports download progress as a
 * percentage, while length and type pass straight through from the wrapped body. Callers read
 * through source(), which builds the counting, buffered source on the first call and returns that
 * same object on later calls. The counter therefore runs across the whole body rather than
 * restarting.
 */
package xad.xerox.com.helper

import java.io.IOException

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class ProgressResponseBody(val responseBody: ResponseBody, val progressCallback: ProgressCallback) : ResponseBody() {

    /**
     * Cached wrapper built by source(). It stays null until the first call.
     */
    var bufferedSource: BufferedSource? = null

    private fun source(source: Source): ForwardingSource {
        return object : ForwardingSource(source) {
            /**
             * Running count of bytes read so far, kept per wrapper object. Reusing the cached
             * source keeps the count growing across calls.
             */
            var totalBytesRead = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                // The wrapped source returns -1 at end of stream, which adds nothing to the total
                // and triggers the final 100.
                val bytesRead = super.read(sink, byteCount)
                totalBytesRead += if (bytesRead != -1L) {
                    bytesRead
                } else {
                    0L
                }
                // For 2500 of 10000 bytes read, this reports 25; an unknown length (-1) reports 0.
                // End of stream always reports 100.
                progressCallback.onProgress(if (bytesRead != -1L) {
                    (100f * (totalBytesRead.toFloat() / responseBody.contentLength())).toInt().coerceAtLeast(0)
                } else {
                    100
                })
                return bytesRead
            }
        }
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()))
        }
        // Non-null here because the check above has just filled the field.
        return bufferedSource!!
    }
}
