/*
 * Supplies FileSettingsPresenterImpl objects by pulling a FileSettingsView and a FileSettingsModel
 * from their providers and passing them, view first, to the presenter's constructor. The
 * constructor and create() only keep the providers. Resolution happens in get() through
 * provideInstance, and newFileSettingsPresenterImpl takes values that are already resolved.
 */
package xad.xerox.com.ui.fileSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileSettingsPresenterImpl_Factory implements Factory<FileSettingsPresenterImpl> {
  private final Provider<FileSettingsView> fileViewProvider;

  private final Provider<FileSettingsModel> fileModelProvider;

  public FileSettingsPresenterImpl_Factory(
      Provider<FileSettingsView> fileViewProvider,
      Provider<FileSettingsModel> fileModelProvider) {
    this.fileViewProvider = fileViewProvider;
    this.fileModelProvider = fileModelProvider;
  }

  @Override
  public final FileSettingsPresenterImpl get() {
    // get() satisfies the Provider contract that Factory extends, so this factory can be passed
    // wherever a Provider<FileSettingsPresenterImpl> is needed.
    return provideInstance(fileViewProvider, fileModelProvider);
  }

  public static FileSettingsPresenterImpl_Factory create(
      Provider<FileSettingsView> fileViewProvider,
      Provider<FileSettingsModel> fileModelProvider) {
    return new FileSettingsPresenterImpl_Factory(fileViewProvider, fileModelProvider);
  }

  public static FileSettingsPresenterImpl newFileSettingsPresenterImpl(
      FileSettingsView fileView, FileSettingsModel fileModel) {
    return new FileSettingsPresenterImpl(fileView, fileModel);
  }

  public static FileSettingsPresenterImpl provideInstance(
      Provider<FileSettingsView> fileViewProvider,
      Provider<FileSettingsModel> fileModelProvider) {
    // Each call resolves both providers and builds a separate presenter, and no instance is stored
    // on the factory.
    return new FileSettingsPresenterImpl(fileViewProvider.get(), fileModelProvider.get());
  }
}
