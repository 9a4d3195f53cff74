/*
 * Builds the main screen's model by resolving four dependencies and passing them to
 * MainModule.provideModel. get() forwards the stored providers to provideInstance. That method
 * calls get() on each provider, then the proxy method invokes the module and rejects a null
 * result. The providers are kept rather than their values, so nothing is resolved until get()
 * runs.
 */
package xad.xerox.com.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import javax.inject.Provider;

import xad.xerox.com.ui.activity.MainModel;

public final class MainModule_ProvideModelFactory implements Factory<MainModel> {
  private final MainModule module;

  /**
   * In DaggerMainComponent this is a DoubleCheck provider, so every model built there shares one
   * CompositeDisposable.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  /**
   * Supplied by DaggerMainComponent as an adapter over the parent AppComponent, so each resolution
   * asks that parent.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<xad.xerox.com.helper.viewModel.MainViewModel> mainViewModelProvider;

  private final Provider<Realm> realmProvider;

  public MainModule_ProvideModelFactory(MainModule module, Provider<CompositeDisposable> disposablesProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<xad.xerox.com.helper.viewModel.MainViewModel> mainViewModelProvider, Provider<Realm> realmProvider) {
    this.module = module;
    this.disposablesProvider = disposablesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public MainModel get() {
    return provideInstance(module, disposablesProvider, sharedPreferencesProvider, mainViewModelProvider, realmProvider);
  }

  public static MainModule_ProvideModelFactory create(MainModule module, Provider<CompositeDisposable> disposablesProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<xad.xerox.com.helper.viewModel.MainViewModel> mainViewModelProvider, Provider<Realm> realmProvider) {
    return new MainModule_ProvideModelFactory(module, disposablesProvider, sharedPreferencesProvider, mainViewModelProvider, realmProvider);
  }

  public static MainModel provideInstance(MainModule module, Provider<CompositeDisposable> disposablesProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<xad.xerox.com.helper.viewModel.MainViewModel> mainViewModelProvider, Provider<Realm> realmProvider) {
    // The providers are resolved left to right: disposables, preferences, view model, then Realm.
    // Any of them throwing stops the model from being created.
    return proxyProvideModel(module, disposablesProvider.get(), sharedPreferencesProvider.get(), mainViewModelProvider.get(), realmProvider.get());
  }

  /**
   * Takes already-resolved objects, so callers holding the dependencies can build the model
   * without providers. A null from provideModel throws NullPointerException.
   */
  public static MainModel proxyProvideModel(MainModule instance, CompositeDisposable disposables, SharedPreferences sharedPreferences, xad.xerox.com.helper.viewModel.MainViewModel mainViewModel, Realm realm) {
    return Preconditions.checkNotNull(instance.provideModel(disposables, sharedPreferences, mainViewModel, realm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
