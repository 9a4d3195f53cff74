/*
 * Decides where the splash screen leads: it registers with the model at construction, forwards
 * auth checks and teardown to it, and maps the model's callback into one view navigation.
 */
package xad.xerox.com.ui.splash

import javax.inject.Inject

class SplashPresenterImpl @Inject constructor(val splashView: SplashView, val splashModel: SplashModel): SplashModel.SplashCallback, SplashPresenter {
    init {
        splashModel.addCallback(this)
    }

    override fun onCheckIfUserAuthenticated() {
        splashModel.onCheckIfUserAuthenticated()
    }

    override fun onDestroy() {
        splashModel.onDestroy()
    }

    override fun onUserAuthenticatedCallback(isUserAuthenticated: Boolean, hasUserSeenAgreement: Boolean) {
        if(isUserAuthenticated && hasUserSeenAgreement){
            splashView.openHomeFragment()
        }else{
            // An unseen agreement takes priority even for authenticated users; login opens only
            // once the agreement has been seen.
            if(!hasUserSeenAgreement){
                splashView.openAgreementFragment()
            }else{
                splashView.openLoginFragment()
            }
        }
    }

    override fun onError(error: String) {
        splashView.onError(error)
    }
}
