/*
 * Builds LanguagesPresenterImpl objects for Dagger by pairing a LanguagesView and a LanguagesModel
 * taken from two providers. get, provideInstance and create all lead to the same two-argument
 * constructor, while newLanguagesPresenterImpl takes ready objects instead.
 */
package xad.xerox.com.ui.fileSettings.languages;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguagesPresenterImpl_Factory implements Factory<LanguagesPresenterImpl> {
  private final Provider<LanguagesView> languagesViewProvider;

  private final Provider<LanguagesModel> languagesModelProvider;

  public LanguagesPresenterImpl_Factory(
      Provider<LanguagesView> languagesViewProvider,
      Provider<LanguagesModel> languagesModelProvider) {
    this.languagesViewProvider = languagesViewProvider;
    this.languagesModelProvider = languagesModelProvider;
  }

  @Override
  public LanguagesPresenterImpl get() {
    // Each call yields a new presenter; only the view and model providers decide whether those
    // parts are shared between presenters.
    return provideInstance(languagesViewProvider, languagesModelProvider);
  }

  public static LanguagesPresenterImpl provideInstance(
      Provider<LanguagesView> languagesViewProvider,
      Provider<LanguagesModel> languagesModelProvider) {
    // Java evaluates arguments left to right, so the view provider is queried before the model
    // provider.
    return new LanguagesPresenterImpl(languagesViewProvider.get(), languagesModelProvider.get());
  }

  public static LanguagesPresenterImpl_Factory create(
      Provider<LanguagesView> languagesViewProvider,
      Provider<LanguagesModel> languagesModelProvider) {
    return new LanguagesPresenterImpl_Factory(languagesViewProvider, languagesModelProvider);
  }

  public static LanguagesPresenterImpl newLanguagesPresenterImpl(
      LanguagesView languagesView, LanguagesModel languagesModel) {
    return new LanguagesPresenterImpl(languagesView, languagesModel);
  }
}
