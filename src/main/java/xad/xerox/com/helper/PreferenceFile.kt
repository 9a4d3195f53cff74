package xad.xerox.com.helper

/**
 * SharedPreferences file names, read through their name.
 */
enum class PreferenceFile {
    XEROX_PREFERENCES
}
