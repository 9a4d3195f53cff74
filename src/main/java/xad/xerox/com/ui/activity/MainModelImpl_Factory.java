/*
 * Builds MainModelImpl objects from four injected providers. get() defers to the static
 * provideInstance. provideInstance pulls one value from each provider and passes them to the
 * constructor in this order: disposables, shared preferences, view model, Realm. newMainModelImpl
 * takes the same four values already resolved. The factory keeps no instance, so every get() call
 * constructs a fresh MainModelImpl.
 */
package xad.xerox.com.ui.activity;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import javax.inject.Provider;

import xad.xerox.com.helper.viewModel.MainViewModel;

public final class MainModelImpl_Factory implements Factory<MainModelImpl> {
  /**
   * The providers are stored rather than resolved here, so nothing is fetched until get() runs.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<Realm> realmProvider;

  public MainModelImpl_Factory(
      Provider<CompositeDisposable> disposablesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<Realm> realmProvider) {
    this.disposablesProvider = disposablesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public final MainModelImpl get() {
    // Each call resolves all four providers again; whether they yield shared or new objects
    // depends on their own bindings.
    return provideInstance(
        disposablesProvider, sharedPreferencesProvider, mainViewModelProvider, realmProvider);
  }

  public static MainModelImpl_Factory create(
      Provider<CompositeDisposable> disposablesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<Realm> realmProvider) {
    return new MainModelImpl_Factory(
        disposablesProvider, sharedPreferencesProvider, mainViewModelProvider, realmProvider);
  }

  public static MainModelImpl newMainModelImpl(
      CompositeDisposable disposables,
      SharedPreferences sharedPreferences,
      MainViewModel mainViewModel,
      Realm realm) {
    return new MainModelImpl(disposables, sharedPreferences, mainViewModel, realm);
  }

  public static MainModelImpl provideInstance(
      Provider<CompositeDisposable> disposablesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<Realm> realmProvider) {
    // The argument order must match the MainModelImpl constructor, and the Realm provider is read
    // last, after the other three.
    return new MainModelImpl(
        disposablesProvider.get(),
        sharedPreferencesProvider.get(),
        mainViewModelProvider.get(),
        realmProvider.get());
  }
}
