/*
 * Sets the mainViewModelPresenter field of a MainViewModel from a stored provider. injectMembers
 * fetches a value, and the static method performs the assignment.
 */
package xad.xerox.com.helper.viewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<MainViewModelPresenter> mainViewModelPresenterProvider;

  public MainViewModel_MembersInjector(
      Provider<MainViewModelPresenter> mainViewModelPresenterProvider) {
    this.mainViewModelPresenterProvider = mainViewModelPresenterProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<MainViewModelPresenter> mainViewModelPresenterProvider) {
    return new MainViewModel_MembersInjector(mainViewModelPresenterProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    // The provider is asked on every call, so two injections can set different presenters unless
    // the provider reuses one.
    injectMainViewModelPresenter(instance, mainViewModelPresenterProvider.get());
  }

  public static void injectMainViewModelPresenter(MainViewModel instance,
      MainViewModelPresenter mainViewModelPresenter) {
    // A direct field write, which works because the field is visible within this package.
    instance.mainViewModelPresenter = mainViewModelPresenter;
  }
}
