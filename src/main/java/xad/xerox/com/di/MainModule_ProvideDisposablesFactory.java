/*
 * Adapts MainModule's disposables method to a Factory. Each get() calls the module again, so a
 * fresh container can result each time. DaggerMainComponent wraps this factory in DoubleCheck to
 * keep one instance per component.
 */
package xad.xerox.com.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class MainModule_ProvideDisposablesFactory
    implements Factory<CompositeDisposable> {
  private final MainModule module;

  public MainModule_ProvideDisposablesFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance(module);
  }

  public static MainModule_ProvideDisposablesFactory create(MainModule module) {
    return new MainModule_ProvideDisposablesFactory(module);
  }

  public static CompositeDisposable provideInstance(MainModule module) {
    return proxyProvideDisposables(module);
  }

  public static CompositeDisposable proxyProvideDisposables(MainModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDisposables(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
