package xad.xerox.com.helper

import java.io.File
import java.io.FileInputStream

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

class ProgressRequestBody(val file: File, val contentType: String, val progressCallback: ProgressCallback) : RequestBody() {

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return MediaType.parse("$contentType/*")
    }

    override fun writeTo(sink: BufferedSink) {
        val fileLength = file.length()
        val buffer = ByteArray(4096)
        val fileInputStream = FileInputStream(file)
        var uploaded: Long = 0

        fileInputStream.use {
            var read = fileInputStream.read(buffer)
            while (read != -1) {
                // Progress is reported before the chunk is counted, so the first call reports 0. A
                // 10000-byte file reports 0, 40 and 81, then the final 100. An empty file only
                // reports 100.
                progressCallback.onProgress((uploaded.toFloat() / fileLength * 100f).toInt())
                uploaded += read
                sink.write(buffer, 0, read)
                read = fileInputStream.read(buffer)
            }
            progressCallback.onProgress(100)
        }
    }
}
