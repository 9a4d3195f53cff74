/*
 * Adapts the module's providesPresenter method to a Factory that builds a FileSettingsPresenter
 * from a FileSettingsView and a FileSettingsModel. get() delegates to the static provideInstance,
 * which resolves both providers and hands the values to the module. The factory keeps no instance
 * itself, so sharing one presenter depends on the caller caching it, as DoubleCheck does in the
 * component.
 */
package xad.xerox.com.di.fileSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xad.xerox.com.ui.fileSettings.FileSettingsModel;
import xad.xerox.com.ui.fileSettings.FileSettingsPresenter;
import xad.xerox.com.ui.fileSettings.FileSettingsView;

public final class FileSettingsModule_ProvidesPresenterFactory implements Factory<FileSettingsPresenter> {
  private final FileSettingsModule module;

  private final Provider<FileSettingsView> fileSettingsViewProvider;

  private final Provider<FileSettingsModel> fileSettingsModelProvider;

  public FileSettingsModule_ProvidesPresenterFactory(FileSettingsModule module, Provider<FileSettingsView> fileSettingsViewProvider, Provider<FileSettingsModel> fileSettingsModelProvider) {
    this.module = module;
    this.fileSettingsViewProvider = fileSettingsViewProvider;
    this.fileSettingsModelProvider = fileSettingsModelProvider;
  }

  @Override
  public FileSettingsPresenter get() {
    return provideInstance(module, fileSettingsViewProvider, fileSettingsModelProvider);
  }

  public static FileSettingsPresenter provideInstance(FileSettingsModule module, Provider<FileSettingsView> fileSettingsViewProvider, Provider<FileSettingsModel> fileSettingsModelProvider) {
    // The view is requested before the model. When these providers are cached, both return the
    // same objects that any other consumer in the component receives.
    return proxyProvidesPresenter(module, fileSettingsViewProvider.get(), fileSettingsModelProvider.get());
  }

  public static FileSettingsModule_ProvidesPresenterFactory create(FileSettingsModule module, Provider<FileSettingsView> fileSettingsViewProvider, Provider<FileSettingsModel> fileSettingsModelProvider) {
    return new FileSettingsModule_ProvidesPresenterFactory(module, fileSettingsViewProvider, fileSettingsModelProvider);
  }

  public static FileSettingsPresenter proxyProvidesPresenter(FileSettingsModule instance, FileSettingsView fileSettingsView, FileSettingsModel fileSettingsModel) {
    // Rejects a null presenter from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesPresenter(fileSettingsView, fileSettingsModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
