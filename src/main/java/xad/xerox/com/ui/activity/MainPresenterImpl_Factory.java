/*
 * Supplies MainPresenterImpl objects by reading a MainView and a MainModel from their providers
 * and handing both to the presenter's constructor. create() and the public constructor do the same
 * job. newMainPresenterImpl skips the providers when both values are already at hand.
 */
package xad.xerox.com.ui.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenterImpl_Factory implements Factory<MainPresenterImpl> {
  private final Provider<MainView> mainViewProvider;

  private final Provider<MainModel> mainModelProvider;

  public MainPresenterImpl_Factory(
      Provider<MainView> mainViewProvider, Provider<MainModel> mainModelProvider) {
    this.mainViewProvider = mainViewProvider;
    this.mainModelProvider = mainModelProvider;
  }

  @Override
  public final MainPresenterImpl get() {
    return provideInstance(mainViewProvider, mainModelProvider);
  }

  public static MainPresenterImpl_Factory create(
      Provider<MainView> mainViewProvider, Provider<MainModel> mainModelProvider) {
    return new MainPresenterImpl_Factory(mainViewProvider, mainModelProvider);
  }

  public static MainPresenterImpl newMainPresenterImpl(MainView mainView, MainModel mainModel) {
    return new MainPresenterImpl(mainView, mainModel);
  }

  public static MainPresenterImpl provideInstance(
      Provider<MainView> mainViewProvider, Provider<MainModel> mainModelProvider) {
    // The view is resolved before the model, and a new presenter is built on every call.
    return new MainPresenterImpl(mainViewProvider.get(), mainModelProvider.get());
  }
}
