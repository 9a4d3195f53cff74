/*
 * Supplies the CompositeDisposable for the agreement graph from the module's providesDisposables
 * method. DaggerAgreementComponent wraps this factory in DoubleCheck and feeds it to the model
 * factory, so the model receives the single instance made per component.
 */
package xad.xerox.com.di.agreement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class AgreementModule_ProvidesDisposablesFactory implements Factory<CompositeDisposable> {
  private final AgreementModule module;

  public AgreementModule_ProvidesDisposablesFactory(AgreementModule module) {
    this.module = module;
  }

  public static AgreementModule_ProvidesDisposablesFactory create(AgreementModule module) {
    return new AgreementModule_ProvidesDisposablesFactory(module);
  }

  public static CompositeDisposable provideInstance(AgreementModule module) {
    return proxyProvidesDisposables(module);
  }

  public static CompositeDisposable proxyProvidesDisposables(AgreementModule instance) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDisposables(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance(module);
  }
}
