/*
 * Builds RecyclerLanguagesAdapter objects for Dagger, giving each one the LanguagesPresenter taken
 * from the stored provider.
 */
package xad.xerox.com.ui.fileSettings.languages;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecyclerLanguagesAdapter_Factory implements Factory<RecyclerLanguagesAdapter> {
  private final Provider<LanguagesPresenter> languagesPresenterProvider;

  public RecyclerLanguagesAdapter_Factory(
      Provider<LanguagesPresenter> languagesPresenterProvider) {
    this.languagesPresenterProvider = languagesPresenterProvider;
  }

  @Override
  public RecyclerLanguagesAdapter get() {
    // Returns a new adapter per call; whether it shares a presenter with the fragment filled by
    // LanguagesFragment_MembersInjector depends on how both providers are bound.
    return provideInstance(languagesPresenterProvider);
  }

  public static RecyclerLanguagesAdapter provideInstance(
      Provider<LanguagesPresenter> languagesPresenterProvider) {
    return new RecyclerLanguagesAdapter(languagesPresenterProvider.get());
  }

  public static RecyclerLanguagesAdapter_Factory create(
      Provider<LanguagesPresenter> languagesPresenterProvider) {
    return new RecyclerLanguagesAdapter_Factory(languagesPresenterProvider);
  }

  /**
   * Constructs the adapter from a presenter the caller already holds, with no provider involved.
   */
  public static RecyclerLanguagesAdapter newRecyclerLanguagesAdapter(
      LanguagesPresenter languagesPresenter) {
    return new RecyclerLanguagesAdapter(languagesPresenter);
  }
}
