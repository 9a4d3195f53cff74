/*
 * Fills two fields of a PlayService: its PlayServicePresenter and a PowerManager.WakeLock.
 * injectMembers resolves each provider once and passes the value to a static setter, presenter
 * first and wake lock second. Each setter can also be called on its own to set a single field.
 */
package xad.xerox.com.ui.services;

import android.os.PowerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayService_MembersInjector implements MembersInjector<PlayService> {
  private final Provider<PlayServicePresenter> playServicePresenterProvider;

  /**
   * The wake lock is passed on exactly as the provider returns it, and this class neither acquires
   * nor releases it.
   */
  private final Provider<PowerManager.WakeLock> wakeLockProvider;

  public PlayService_MembersInjector(
      Provider<PlayServicePresenter> playServicePresenterProvider,
      Provider<PowerManager.WakeLock> wakeLockProvider) {
    this.playServicePresenterProvider = playServicePresenterProvider;
    this.wakeLockProvider = wakeLockProvider;
  }

  public static MembersInjector<PlayService> create(
      Provider<PlayServicePresenter> playServicePresenterProvider,
      Provider<PowerManager.WakeLock> wakeLockProvider) {
    return new PlayService_MembersInjector(playServicePresenterProvider, wakeLockProvider);
  }

  @Override
  public void injectMembers(PlayService instance) {
    injectPlayServicePresenter(instance, playServicePresenterProvider.get());
    // This runs after the presenter is assigned, so if the wake lock provider throws, the service
    // is left with a presenter but no wake lock.
    injectWakeLock(instance, wakeLockProvider.get());
  }

  public static void injectPlayServicePresenter(
      PlayService instance, PlayServicePresenter playServicePresenter) {
    instance.playServicePresenter = playServicePresenter;
  }

  public static void injectWakeLock(PlayService instance, PowerManager.WakeLock wakeLock) {
    instance.wakeLock = wakeLock;
  }
}
