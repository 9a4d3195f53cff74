/*
 * Fills the presenter and adapter fields of a LanguagesFragment that already exists, following the
 * Dagger MembersInjector contract. injectMembers takes one object from each stored provider and
 * hands it to the matching static setter. Each setter writes straight into the fragment's field,
 * so those fields cannot be private.
 */
package xad.xerox.com.ui.fileSettings.languages;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguagesFragment_MembersInjector implements MembersInjector<LanguagesFragment> {
  /**
   * Asked once per injectMembers call; the provider alone decides whether it returns a shared or a
   * fresh presenter.
   */
  private final Provider<LanguagesPresenter> languagesPresenterProvider;

  private final Provider<RecyclerLanguagesAdapter> recyclerLanguagesAdapterProvider;

  public LanguagesFragment_MembersInjector(
      Provider<LanguagesPresenter> languagesPresenterProvider,
      Provider<RecyclerLanguagesAdapter> recyclerLanguagesAdapterProvider) {
    this.languagesPresenterProvider = languagesPresenterProvider;
    this.recyclerLanguagesAdapterProvider = recyclerLanguagesAdapterProvider;
  }

  public static MembersInjector<LanguagesFragment> create(
      Provider<LanguagesPresenter> languagesPresenterProvider,
      Provider<RecyclerLanguagesAdapter> recyclerLanguagesAdapterProvider) {
    return new LanguagesFragment_MembersInjector(
        languagesPresenterProvider, recyclerLanguagesAdapterProvider);
  }

  @Override
  public void injectMembers(LanguagesFragment instance) {
    // The presenter is set before the adapter, and nothing checks for null, so a null from either
    // provider is stored as is.
    injectLanguagesPresenter(instance, languagesPresenterProvider.get());
    injectRecyclerLanguagesAdapter(instance, recyclerLanguagesAdapterProvider.get());
  }

  /**
   * Static, so a caller can set this one field without going through a provider.
   */
  public static void injectLanguagesPresenter(
      LanguagesFragment instance, LanguagesPresenter languagesPresenter) {
    instance.languagesPresenter = languagesPresenter;
  }

  public static void injectRecyclerLanguagesAdapter(
      LanguagesFragment instance, RecyclerLanguagesAdapter recyclerLanguagesAdapter) {
    instance.recyclerLanguagesAdapter = recyclerLanguagesAdapter;
  }
}
