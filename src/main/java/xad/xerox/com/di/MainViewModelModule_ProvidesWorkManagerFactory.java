/*
 * Supplies WorkManager from the module's providesWorkManager method. get delegates through
 * provideInstance to the proxy, which calls the module and checks the result.
 */
package xad.xerox.com.di;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainViewModelModule_ProvidesWorkManagerFactory implements Factory<WorkManager> {
  private final MainViewModelModule module;

  public MainViewModelModule_ProvidesWorkManagerFactory(MainViewModelModule module) {
    this.module = module;
  }

  public static MainViewModelModule_ProvidesWorkManagerFactory create(
          MainViewModelModule module) {
    return new MainViewModelModule_ProvidesWorkManagerFactory(module);
  }

  public static WorkManager provideInstance(MainViewModelModule module) {
    return proxyProvidesWorkManager(module);
  }

  public static WorkManager proxyProvidesWorkManager(MainViewModelModule instance) {
    // A null result from the module becomes a NullPointerException with this message rather than a
    // null dependency.
    return Preconditions.checkNotNull(instance.providesWorkManager(),"Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WorkManager get() {
    return provideInstance(module);
  }
}
