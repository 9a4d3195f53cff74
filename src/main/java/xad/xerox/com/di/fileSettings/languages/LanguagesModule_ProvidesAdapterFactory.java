/*
 * get() reads the presenter provider on each call and passes the result to the module. Whether
 * adapters share one presenter therefore depends on that provider, which the component caches with
 * DoubleCheck. The factory itself caches nothing, and a null adapter from the module throws
 * NullPointerException.
 */
package xad.xerox.com.di.fileSettings.languages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.ui.fileSettings.languages.LanguagesPresenter;
import xad.xerox.com.ui.fileSettings.languages.RecyclerLanguagesAdapter;

/**
 * Creates a RecyclerLanguagesAdapter from the module's providesAdapter, given a LanguagesPresenter.
 */
public final class LanguagesModule_ProvidesAdapterFactory implements Factory<RecyclerLanguagesAdapter> {
  private final LanguagesModule module;

  /**
   * This is stored rather than resolved at construction. The presenter is fetched only when an
   * adapter is requested, so building the factory does not create a presenter.
   */
  private final Provider<LanguagesPresenter> languagesPresenterProvider;

  public LanguagesModule_ProvidesAdapterFactory(LanguagesModule module, Provider<LanguagesPresenter> languagesPresenterProvider) {
    this.module = module;
    this.languagesPresenterProvider = languagesPresenterProvider;
  }

  @Override
  public RecyclerLanguagesAdapter get() {
    return provideInstance(module, languagesPresenterProvider);
  }

  public static RecyclerLanguagesAdapter provideInstance(LanguagesModule module, Provider<LanguagesPresenter> languagesPresenterProvider) {
    return proxyProvidesAdapter(module, languagesPresenterProvider.get());
  }

  public static LanguagesModule_ProvidesAdapterFactory create(LanguagesModule module, Provider<LanguagesPresenter> languagesPresenterProvider) {
    return new LanguagesModule_ProvidesAdapterFactory(module, languagesPresenterProvider);
  }

  public static RecyclerLanguagesAdapter proxyProvidesAdapter(LanguagesModule instance, LanguagesPresenter languagesPresenter) {
    return Preconditions.checkNotNull(instance.providesAdapter(languagesPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
