/*
 * Builds the main screen's presenter from a view and a model through MainModule.providePresenter.
 * get() passes the stored providers to provideInstance, which resolves the view first and then the
 * model. The proxy method calls the module and turns a null result into an exception.
 */
package xad.xerox.com.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.ui.activity.MainModel;
import xad.xerox.com.ui.activity.MainPresenter;
import xad.xerox.com.ui.activity.MainView;

public final class MainModule_ProvidePresenterFactory
    implements Factory<MainPresenter> {
  private final MainModule module;

  private final Provider<MainView> mainViewProvider;

  /**
   * Resolving this may trigger the model's own dependency chain if the model has not yet been
   * built.
   */
  private final Provider<MainModel> mainModelProvider;

  public MainModule_ProvidePresenterFactory(MainModule module,
      Provider<MainView> mainViewProvider, Provider<MainModel> mainModelProvider) {
    this.module = module;
    this.mainViewProvider = mainViewProvider;
    this.mainModelProvider = mainModelProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(module, mainViewProvider, mainModelProvider);
  }

  public static MainModule_ProvidePresenterFactory create(MainModule module,
      Provider<MainView> mainViewProvider, Provider<MainModel> mainModelProvider) {
    return new MainModule_ProvidePresenterFactory(module, mainViewProvider, mainModelProvider);
  }

  public static MainPresenter provideInstance(MainModule module,
      Provider<MainView> mainViewProvider, Provider<MainModel> mainModelProvider) {
    // The view is obtained before the model. If either provider throws, the module is never
    // called.
    return proxyProvidePresenter(module, mainViewProvider.get(), mainModelProvider.get());
  }

  public static MainPresenter proxyProvidePresenter(MainModule instance, MainView mainView,
      MainModel mainModel) {
    return Preconditions.checkNotNull(instance.providePresenter(mainView, mainModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
