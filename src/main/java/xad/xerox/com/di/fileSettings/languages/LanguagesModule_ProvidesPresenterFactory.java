/*
 * Adapts the module's providesPresenter method to a Factory that builds a LanguagesPresenter from
 * a LanguagesView and a LanguagesModel. get() forwards to the static provideInstance, which
 * resolves both providers and then calls the module. No instance is kept here, so the component
 * wraps this factory in DoubleCheck to give the fragment and the adapter the same presenter.
 */
package xad.xerox.com.di.fileSettings.languages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.ui.fileSettings.languages.LanguagesModel;
import xad.xerox.com.ui.fileSettings.languages.LanguagesPresenter;
import xad.xerox.com.ui.fileSettings.languages.LanguagesView;

public final class LanguagesModule_ProvidesPresenterFactory implements Factory<LanguagesPresenter> {
  private final LanguagesModule module;

  private final Provider<LanguagesView> languagesViewProvider;

  private final Provider<LanguagesModel> languagesModelProvider;

  public LanguagesModule_ProvidesPresenterFactory(LanguagesModule module, Provider<LanguagesView> languagesViewProvider, Provider<LanguagesModel> languagesModelProvider) {
    this.module = module;
    this.languagesViewProvider = languagesViewProvider;
    this.languagesModelProvider = languagesModelProvider;
  }

  @Override
  public LanguagesPresenter get() {
    return provideInstance(module, languagesViewProvider, languagesModelProvider);
  }

  public static LanguagesPresenter provideInstance(LanguagesModule module, Provider<LanguagesView> languagesViewProvider, Provider<LanguagesModel> languagesModelProvider) {
    // The view is resolved before the model, and both are fetched again on every call to this
    // method.
    return proxyProvidesPresenter(module, languagesViewProvider.get(), languagesModelProvider.get());
  }

  public static LanguagesModule_ProvidesPresenterFactory create(LanguagesModule module, Provider<LanguagesView> languagesViewProvider, Provider<LanguagesModel> languagesModelProvider) {
    return new LanguagesModule_ProvidesPresenterFactory(module, languagesViewProvider, languagesModelProvider);
  }

  public static LanguagesPresenter proxyProvidesPresenter(LanguagesModule instance, LanguagesView languagesView, LanguagesModel languagesModel) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesPresenter(languagesView, languagesModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
