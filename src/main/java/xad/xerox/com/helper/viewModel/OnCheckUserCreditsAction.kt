/*
 * Wraps MainModelImpl.onCheckUserCredits as a () -> Unit, the type onCheckApiError accepts.
 */
package xad.xerox.com.helper.viewModel

class OnCheckUserCreditsAction(private val impl: MainModelImpl) : () -> Unit {

    override fun invoke() {
        impl.onCheckUserCredits()
    }
}
