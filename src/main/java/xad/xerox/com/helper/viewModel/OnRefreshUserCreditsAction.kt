/*
 * Wraps MainModelImpl.onRefreshUserCredits as a () -> Unit, the type onCheckApiError accepts.
 */
package xad.xerox.com.helper.viewModel

class OnRefreshUserCreditsAction(private val impl: MainModelImpl) : () -> Unit {

    override fun invoke() {
        impl.onRefreshUserCredits()
    }
}
