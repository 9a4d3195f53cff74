/*
 * Builds the documents model by delegating to the module's provideModel. get() forwards to
 * provideInstance, which resolves the four providers and hands the plain values to
 * proxyProvideModel, where the non-null rule is enforced. In the component, the disposables and
 * Realm providers are cached, while the view model and preferences providers are not.
 */
package xad.xerox.com.di.documents;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import javax.inject.Provider;

import xad.xerox.com.helper.viewModel.MainViewModel;
import xad.xerox.com.ui.docs.DocumentsModel;

/**
 * Each get() calls provideModel() again, passing fresh values from any provider that is not
 * cached.
 */
public final class DocumentsModule_ProvideModelFactory implements Factory<DocumentsModel> {
  /**
   * Module whose provideModel does the actual construction; it is stored as given, with no null
   * check here.
   */
  private final DocumentsModule module;

  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DocumentsModule_ProvideModelFactory(
      DocumentsModule module,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<Realm> realmProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.disposablesProvider = disposablesProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.realmProvider = realmProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DocumentsModel get() {
    return provideInstance(
        module,
        disposablesProvider,
        mainViewModelProvider,
        realmProvider,
        sharedPreferencesProvider);
  }

  public static DocumentsModel provideInstance(
      DocumentsModule module,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<Realm> realmProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The providers are resolved left to right before the module is called. If an earlier one
    // throws, the later ones are not invoked and no model is built.
    return proxyProvideModel(
        module,
        disposablesProvider.get(),
        mainViewModelProvider.get(),
        realmProvider.get(),
        sharedPreferencesProvider.get());
  }

  /**
   * Only stores its arguments; no provider is called until get() runs.
   */
  public static DocumentsModule_ProvideModelFactory create(
      DocumentsModule module,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<Realm> realmProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DocumentsModule_ProvideModelFactory(
        module,
        disposablesProvider,
        mainViewModelProvider,
        realmProvider,
        sharedPreferencesProvider);
  }

  public static DocumentsModel proxyProvideModel(
      DocumentsModule instance,
      CompositeDisposable disposables,
      MainViewModel mainViewModel,
      Realm realm,
      SharedPreferences sharedPreferences) {
    // A null from provideModel surfaces here as a NullPointerException with this message rather
    // than as a null model.
    return Preconditions.checkNotNull(
        instance.provideModel(disposables, mainViewModel, realm, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
