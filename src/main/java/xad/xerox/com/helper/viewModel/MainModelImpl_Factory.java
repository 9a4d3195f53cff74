/*
 * Creates MainModelImpl objects from five providers: CompositeDisposable, SharedPreferences,
 * WorkManager, XeroxApiLogin and XeroxStorageApi. create stores the providers, and get routes
 * through provideInstance. newMainModelImpl takes values that are already resolved. Nothing is
 * cached, so every get builds a new model and asks each provider once.
 */
package xad.xerox.com.helper.viewModel;

import android.content.SharedPreferences;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import xad.xerox.com.helper.XeroxApiLogin;
import xad.xerox.com.helper.XeroxStorageApi;

public final class MainModelImpl_Factory implements Factory<MainModelImpl> {
  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<XeroxApiLogin> xeroxApiLoginProvider;

  /**
   * Supplies the XeroxStorageApi, which is passed as the fifth constructor argument.
   */
  private final Provider<XeroxStorageApi> xeroxLicenceApiProvider;

  public MainModelImpl_Factory(Provider<CompositeDisposable> disposablesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<WorkManager> workManagerProvider, Provider<XeroxApiLogin> xeroxApiLoginProvider,
      Provider<XeroxStorageApi> xeroxLicenceApiProvider) {
    this.disposablesProvider = disposablesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.workManagerProvider = workManagerProvider;
    this.xeroxApiLoginProvider = xeroxApiLoginProvider;
    this.xeroxLicenceApiProvider = xeroxLicenceApiProvider;
  }

  public static MainModelImpl_Factory create(
      Provider<CompositeDisposable> disposablesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<WorkManager> workManagerProvider, Provider<XeroxApiLogin> xeroxApiLoginProvider,
      Provider<XeroxStorageApi> xeroxLicenceApiProvider) {
    return new MainModelImpl_Factory(disposablesProvider, sharedPreferencesProvider, workManagerProvider, xeroxApiLoginProvider, xeroxLicenceApiProvider);
  }

  public static MainModelImpl newMainModelImpl(CompositeDisposable disposables,
      SharedPreferences sharedPreferences, WorkManager workManager, XeroxApiLogin xeroxApiLogin,
      XeroxStorageApi xeroxLicenceApi) {
    // Builds a model without providers for callers that already hold the five values; the argument
    // order must match the constructor.
    return new MainModelImpl(disposables, sharedPreferences, workManager, xeroxApiLogin, xeroxLicenceApi);
  }

  public static MainModelImpl provideInstance(
      Provider<CompositeDisposable> disposablesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<WorkManager> workManagerProvider, Provider<XeroxApiLogin> xeroxApiLoginProvider,
      Provider<XeroxStorageApi> xeroxLicenceApiProvider) {
    // The providers are read from left to right in constructor order. Whether these values are
    // reused depends on the providers given to create, not on this class.
    return new MainModelImpl(disposablesProvider.get(), sharedPreferencesProvider.get(), workManagerProvider.get(), xeroxApiLoginProvider.get(), xeroxLicenceApiProvider.get());
  }

  @Override
  public MainModelImpl get() {
    return provideInstance(disposablesProvider, sharedPreferencesProvider, workManagerProvider, xeroxApiLoginProvider, xeroxLicenceApiProvider);
  }
}
