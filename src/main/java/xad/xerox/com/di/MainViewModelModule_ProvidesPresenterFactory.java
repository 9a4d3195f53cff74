/*
 * Creates the MainViewModelPresenter by asking the module's providesPresenter method for it with a
 * MainView and a MainModel. get hands the stored providers to provideInstance. provideInstance
 * resolves the view first and the model second, and the proxy calls the module and rejects null.
 * If the model provider is a MainModel factory, one presenter request can cascade through the
 * model's own dependencies.
 */
package xad.xerox.com.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.helper.viewModel.MainModel;
import xad.xerox.com.helper.viewModel.MainView;
import xad.xerox.com.helper.viewModel.MainViewModelPresenter;

public final class MainViewModelModule_ProvidesPresenterFactory implements Factory<MainViewModelPresenter> {
  private final MainViewModelModule module;

  private final Provider<MainView> mainViewProvider;

  private final Provider<MainModel> mainModelProvider;

  public MainViewModelModule_ProvidesPresenterFactory(MainViewModelModule module,
      Provider<MainView> mainViewProvider, Provider<MainModel> mainModelProvider) {
    this.module = module;
    this.mainViewProvider = mainViewProvider;
    this.mainModelProvider = mainModelProvider;
  }

  public static MainViewModelModule_ProvidesPresenterFactory create(MainViewModelModule module,
      Provider<MainView> mainViewProvider, Provider<MainModel> mainModelProvider) {
    return new MainViewModelModule_ProvidesPresenterFactory(module, mainViewProvider, mainModelProvider);
  }

  public static MainViewModelPresenter provideInstance(MainViewModelModule module,
      Provider<MainView> mainViewProvider, Provider<MainModel> mainModelProvider) {
    // Both values are fetched on every call, and this factory caches neither of them.
    return proxyProvidesPresenter(module, mainViewProvider.get(), mainModelProvider.get());
  }

  public static MainViewModelPresenter proxyProvidesPresenter(MainViewModelModule instance,
      MainView mainView, MainModel mainModel) {
    // A null presenter from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesPresenter(mainView, mainModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MainViewModelPresenter get() {
    return provideInstance(module, mainViewProvider, mainModelProvider);
  }
}
