/*
 * Data-side contract in which callers register a callback that receives the chosen language as an
 * Int.
 */
package xad.xerox.com.ui.fileSettings

interface FileSettingsModel {
    interface FileModelCallback {
        fun onChosenLanguageCallback(language: Int)
    }

    fun addCallback(fileModelCallback: FileModelCallback)

    fun uploadFileToApi(path: String)

    fun onCheckCurrentLanguage()
}
