/*
 * Carries the file_path navigation argument for FileSettingsFragment into and out of a Bundle.
 * fromBundle needs the key to be present with a non-null string and throws
 * IllegalArgumentException otherwise. toBundle writes the value back under the same key.
 */
package xad.xerox.com.ui.fileSettings

import android.os.Bundle
import androidx.navigation.NavArgs

data class FileSettingsFragmentArgs(val filePath: String) : NavArgs {

    /** @suppress */
    companion object {
        /** @suppress */
        @JvmStatic
        fun fromBundle(bundle: Bundle): FileSettingsFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = FileSettingsFragmentArgs::class.java.classLoader
            val __filePath : String?
            if (bundle.containsKey("file_path")) {
                __filePath = bundle.getString("file_path")
                if (__filePath == null) {
                    throw IllegalArgumentException("Argument \"file_path\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file_path\" is missing and does not have an android:defaultValue")
            }
            return FileSettingsFragmentArgs(__filePath)
        }
    }

    /** @suppress */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("file_path", this.filePath)
        return result
    }

}
