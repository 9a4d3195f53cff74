/*
 * Adapts the module's no-argument providesView method to a Factory for LanguagesView. Each get()
 * calls the module again and throws NullPointerException if it returns null. The component caches
 * the result with DoubleCheck, so the presenter receives a single view.
 */
package xad.xerox.com.di.fileSettings.languages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xad.xerox.com.ui.fileSettings.languages.LanguagesView;

public final class LanguagesModule_ProvidesViewFactory implements Factory<LanguagesView> {
  private final LanguagesModule module;

  public LanguagesModule_ProvidesViewFactory(LanguagesModule module) {
    this.module = module;
  }

  @Override
  public LanguagesView get() {
    return provideInstance(module);
  }

  public static LanguagesView provideInstance(LanguagesModule module) {
    return proxyProvidesView(module);
  }

  public static LanguagesModule_ProvidesViewFactory create(LanguagesModule module) {
    return new LanguagesModule_ProvidesViewFactory(module);
  }

  public static LanguagesView proxyProvidesView(LanguagesModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
