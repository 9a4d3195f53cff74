/*
 * Adapts MainModule's view-model method to a Factory whose get() goes through provideInstance to
 * the module. No caching happens here; DaggerMainComponent wraps this in DoubleCheck, so the model
 * factory and mainViewModel() see one shared instance.
 */
package xad.xerox.com.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainViewModelFactory
    implements Factory<xad.xerox.com.helper.viewModel.MainViewModel> {
  private final MainModule module;

  public MainModule_ProvideMainViewModelFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public xad.xerox.com.helper.viewModel.MainViewModel get() {
    return provideInstance(module);
  }

  public static MainModule_ProvideMainViewModelFactory create(
      MainModule module) {
    return new MainModule_ProvideMainViewModelFactory(module);
  }

  public static xad.xerox.com.helper.viewModel.MainViewModel provideInstance(
      MainModule module) {
    return proxyProvideMainViewModel(module);
  }

  public static xad.xerox.com.helper.viewModel.MainViewModel proxyProvideMainViewModel(
      MainModule instance) {
    // Rejects a null view model from the module with NullPointerException before it reaches any
    // caller.
    return Preconditions.checkNotNull(instance.provideMainViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
