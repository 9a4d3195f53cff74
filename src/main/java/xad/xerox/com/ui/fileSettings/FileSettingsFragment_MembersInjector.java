/*
 * Assigns the fileSettingsPresenter field of a FileSettingsFragment. injectMembers asks the
 * provider for one presenter per call and stores it with injectFileSettingsPresenter. create() is
 * a static way to build this injector from the provider.
 */
package xad.xerox.com.ui.fileSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileSettingsFragment_MembersInjector implements MembersInjector<FileSettingsFragment> {
  private final Provider<FileSettingsPresenter> fileSettingsPresenterProvider;

  public FileSettingsFragment_MembersInjector(
      Provider<FileSettingsPresenter> fileSettingsPresenterProvider) {
    this.fileSettingsPresenterProvider = fileSettingsPresenterProvider;
  }

  @Override
  public final void injectMembers(FileSettingsFragment instance) {
    injectFileSettingsPresenter(instance, fileSettingsPresenterProvider.get());
  }

  public static MembersInjector<FileSettingsFragment> create(
      Provider<FileSettingsPresenter> fileSettingsPresenterProvider) {
    return new FileSettingsFragment_MembersInjector(fileSettingsPresenterProvider);
  }

  public static void injectFileSettingsPresenter(
      FileSettingsFragment instance,
      FileSettingsPresenter fileSettingsPresenter) {
    // The field is written directly, so it must stay reachable from this package, and calling
    // injection again overwrites the earlier presenter.
    instance.fileSettingsPresenter = fileSettingsPresenter;
  }
}
