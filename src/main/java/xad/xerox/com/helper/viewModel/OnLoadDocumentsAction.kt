/*
 * Wraps MainModelImpl.onLoadDocuments as a () -> Unit, the type onCheckApiError accepts.
 */
package xad.xerox.com.helper.viewModel

class OnLoadDocumentsAction(private val impl: MainModelImpl) : () -> Unit {

    override fun invoke() {
        impl.onLoadDocuments()
    }
}
