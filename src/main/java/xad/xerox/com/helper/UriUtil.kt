package xad.xerox.com.helper

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object UriUtil {

    /**
     * The file system path behind a file or media uri. Throws when the uri has none, so callers
     * fall back to copying its content.
     */
    fun getUriRealPath(context: Context, uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path!!
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { cursor ->
            cursor.moveToFirst()
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))!!
        }
    }
}
