/*
 * Supplies XeroxStorageApi for the agreement graph from the module's providesApi method.
 * DaggerAgreementComponent wraps this factory in DoubleCheck, so the module method runs at most
 * once per component.
 */
package xad.xerox.com.di.agreement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xad.xerox.com.helper.XeroxStorageApi;

public final class AgreementModule_ProvidesApiFactory implements Factory<XeroxStorageApi> {
  private final AgreementModule module;

  public AgreementModule_ProvidesApiFactory(AgreementModule module) {
    this.module = module;
  }

  public static AgreementModule_ProvidesApiFactory create(AgreementModule module) {
    return new AgreementModule_ProvidesApiFactory(module);
  }

  public static XeroxStorageApi provideInstance(AgreementModule module) {
    return proxyProvidesApi(module);
  }

  public static XeroxStorageApi proxyProvidesApi(AgreementModule instance) {
    // A null API from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public XeroxStorageApi get() {
    return provideInstance(module);
  }
}
