/*
 * Creates MainViewModelPresenterImpl from a MainView and a MainModel provider. get goes through
 * provideInstance, and newMainViewModelPresenterImpl accepts values that are already resolved.
 */
package xad.xerox.com.helper.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModelPresenterImpl_Factory implements Factory<MainViewModelPresenterImpl> {
  private final Provider<MainView> mainViewProvider;

  private final Provider<MainModel> mainModelProvider;

  public MainViewModelPresenterImpl_Factory(Provider<MainView> mainViewProvider,
      Provider<MainModel> mainModelProvider) {
    this.mainViewProvider = mainViewProvider;
    this.mainModelProvider = mainModelProvider;
  }

  public static MainViewModelPresenterImpl_Factory create(Provider<MainView> mainViewProvider,
      Provider<MainModel> mainModelProvider) {
    return new MainViewModelPresenterImpl_Factory(mainViewProvider, mainModelProvider);
  }

  public static MainViewModelPresenterImpl newMainViewModelPresenterImpl(MainView mainView,
      MainModel mainModel) {
    return new MainViewModelPresenterImpl(mainView, mainModel);
  }

  public static MainViewModelPresenterImpl provideInstance(
      Provider<MainView> mainViewProvider, Provider<MainModel> mainModelProvider) {
    // The view is resolved before the model, and nothing here caches the presenter, so each get
    // returns a new one.
    return new MainViewModelPresenterImpl(mainViewProvider.get(), mainModelProvider.get());
  }

  @Override
  public MainViewModelPresenterImpl get() {
    return provideInstance(mainViewProvider, mainModelProvider);
  }
}
