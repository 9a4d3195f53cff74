/*
 * Lists the screen operations the main presenter calls on its view. They cover showing a chosen
 * document, errors, the user name and email, the version number and the login fragment, setting up
 * the drawer toggle, scrolling the document list to the top, and registering or unregistering four
 * receivers.
 */
package xad.xerox.com.ui.activity

interface MainView {
    //---------------------------------------------------------------------------------------//
    fun onDocumentChosen(mediaPath: String)
    //---------------------------------------------------------------------------------------//
    fun onError(error : Int)
    /**
     * Overload of the Int form for a ready-made message; the presenter forwards each of its own
     * onError overloads to the matching one here.
     */
    fun onError(message : String)
    //---------------------------------------------------------------------------------------//
    fun onInitDrawerToggleWithLayout()
    //---------------------------------------------------------------------------------------//
    fun onOpenLoginFragment()
    //---------------------------------------------------------------------------------------//
    fun onRegisterConvertingReceiver()
    fun onRegisterTokenRefreshedReceiver()
    fun onRegisterUploadReceiver()
    fun onRegisterUploadStartedReceiver()
    //---------------------------------------------------------------------------------------//
    fun onScrollDocumentsListToTop()
    //---------------------------------------------------------------------------------------//
    fun onSetUpVersionNumber()
    //---------------------------------------------------------------------------------------//
    fun onShowUserEmail(email: String)
    fun onShowUserName(name: String)
    //---------------------------------------------------------------------------------------//
    fun onUnregisterConvertingReceiver()
    /**
     * Each unregister call mirrors a register call above and covers the same four receivers.
     */
    fun onUnregisterTokenRefreshedReceiver()
    fun onUnregisterUploadReceiver()
    fun onUnregisterUploadStartedReceiver()
    //---------------------------------------------------------------------------------------//
}
