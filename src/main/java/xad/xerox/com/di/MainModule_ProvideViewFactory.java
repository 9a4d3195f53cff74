/*
 * Adapts MainModule's view method to a Factory. get() calls the module on every invocation, and
 * the presenter factory reads the view through it.
 */
package xad.xerox.com.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xad.xerox.com.ui.activity.MainView;

public final class MainModule_ProvideViewFactory
    implements Factory<MainView> {
  private final MainModule module;

  public MainModule_ProvideViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainView get() {
    return provideInstance(module);
  }

  public static MainModule_ProvideViewFactory create(MainModule module) {
    return new MainModule_ProvideViewFactory(module);
  }

  public static MainView provideInstance(MainModule module) {
    return proxyProvideView(module);
  }

  public static MainView proxyProvideView(MainModule instance) {
    // Rejects a null view with NullPointerException so the presenter never receives one.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
