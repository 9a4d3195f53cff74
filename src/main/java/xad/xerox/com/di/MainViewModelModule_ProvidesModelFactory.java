/*
 * Builds a MainModel by resolving five dependencies from their providers and passing them to the
 * module's providesModel method. The instance method get hands the stored providers to the static
 * provideInstance. provideInstance resolves each provider with get, and proxyProvidesModel makes
 * the module call and rejects a null result. The factory keeps no model of its own. Whether
 * callers share one model depends on how the component wraps this factory and its providers.
 */
package xad.xerox.com.di;

import android.content.SharedPreferences;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import xad.xerox.com.helper.XeroxApiLogin;
import xad.xerox.com.helper.XeroxStorageApi;
import xad.xerox.com.helper.viewModel.MainModel;

public final class MainViewModelModule_ProvidesModelFactory implements Factory<MainModel> {
  private final MainViewModelModule module;

  /**
   * The providers are kept unresolved, so nothing is built until a model is requested.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<WorkManager> managerProvider;

  private final Provider<XeroxApiLogin> xeroxApiLoginProvider;

  private final Provider<XeroxStorageApi> xeroxStorageApiProvider;

  public MainViewModelModule_ProvidesModelFactory(MainViewModelModule module,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<WorkManager> managerProvider, Provider<XeroxApiLogin> xeroxApiLoginProvider,
      Provider<XeroxStorageApi> xeroxStorageApiProvider) {
    this.module = module;
    this.disposablesProvider = disposablesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.managerProvider = managerProvider;
    this.xeroxApiLoginProvider = xeroxApiLoginProvider;
    this.xeroxStorageApiProvider = xeroxStorageApiProvider;
  }

  public static MainViewModelModule_ProvidesModelFactory create(MainViewModelModule module,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<WorkManager> managerProvider, Provider<XeroxApiLogin> xeroxApiLoginProvider,
      Provider<XeroxStorageApi> xeroxStorageApiProvider) {
    return new MainViewModelModule_ProvidesModelFactory(module, disposablesProvider, sharedPreferencesProvider, managerProvider, xeroxApiLoginProvider, xeroxStorageApiProvider);
  }

  public static MainModel provideInstance(MainViewModelModule module,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<WorkManager> managerProvider, Provider<XeroxApiLogin> xeroxApiLoginProvider,
      Provider<XeroxStorageApi> xeroxStorageApiProvider) {
    // Every provider is resolved anew on each call, in the order that the module method takes its
    // parameters.
    return proxyProvidesModel(module, disposablesProvider.get(), sharedPreferencesProvider.get(), managerProvider.get(), xeroxApiLoginProvider.get(), xeroxStorageApiProvider.get());
  }

  public static MainModel proxyProvidesModel(MainViewModelModule instance,
      CompositeDisposable disposables, SharedPreferences sharedPreferences, WorkManager manager,
      XeroxApiLogin xeroxApiLogin, XeroxStorageApi xeroxStorageApi) {
    // A null model from the module method throws NullPointerException with this message instead of
    // reaching the injector.
    return Preconditions.checkNotNull(instance.providesModel(disposables, sharedPreferences, manager, xeroxApiLogin, xeroxStorageApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MainModel get() {
    // Passes the providers themselves rather than resolved values, so each request goes through
    // the full resolution in provideInstance.
    return provideInstance(module, disposablesProvider, sharedPreferencesProvider, managerProvider, xeroxApiLoginProvider, xeroxStorageApiProvider);
  }
}
