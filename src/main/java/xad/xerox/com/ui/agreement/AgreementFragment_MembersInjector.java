/*
 * Fills the sharedPreferences and agreementPresenter fields of an existing AgreementFragment.
 * injectMembers reads one value from each provider and writes it through the static inject
 * methods, preferences first and then the presenter. Those fields have to stay visible within the
 * package for the direct assignments to compile.
 */
package xad.xerox.com.ui.agreement;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgreementFragment_MembersInjector implements MembersInjector<AgreementFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AgreementPresenter> agreementPresenterProvider;

  public AgreementFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AgreementPresenter> agreementPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.agreementPresenterProvider = agreementPresenterProvider;
  }

  @Override
  public final void injectMembers(AgreementFragment instance) {
    // Both providers are read on every injectMembers call, so injecting the same fragment twice
    // replaces both fields with whatever the providers return at that time.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAgreementPresenter(instance, agreementPresenterProvider.get());
  }

  public static MembersInjector<AgreementFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AgreementPresenter> agreementPresenterProvider) {
    return new AgreementFragment_MembersInjector(
        sharedPreferencesProvider, agreementPresenterProvider);
  }

  public static void injectSharedPreferences(
      AgreementFragment instance, SharedPreferences sharedPreferences) {
    // This is a plain assignment with no check, so a null passed by the caller is stored as is.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAgreementPresenter(
      AgreementFragment instance, AgreementPresenter agreementPresenter) {
    instance.agreementPresenter = agreementPresenter;
  }
}
