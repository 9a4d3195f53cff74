/*
 * Adapts the module's no-argument providesView method to a Factory for FileSettingsView. Each
 * get() calls the module again, and a null result throws NullPointerException. The component wraps
 * this factory in DoubleCheck, so the presenter is built against one shared view.
 */
package xad.xerox.com.di.fileSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xad.xerox.com.ui.fileSettings.FileSettingsView;

public final class FileSettingsModule_ProvidesViewFactory implements Factory<FileSettingsView> {
  private final FileSettingsModule module;

  public FileSettingsModule_ProvidesViewFactory(FileSettingsModule module) {
    this.module = module;
  }

  @Override
  public FileSettingsView get() {
    return provideInstance(module);
  }

  public static FileSettingsView provideInstance(FileSettingsModule module) {
    return proxyProvidesView(module);
  }

  public static FileSettingsModule_ProvidesViewFactory create(FileSettingsModule module) {
    return new FileSettingsModule_ProvidesViewFactory(module);
  }

  public static FileSettingsView proxyProvidesView(FileSettingsModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
