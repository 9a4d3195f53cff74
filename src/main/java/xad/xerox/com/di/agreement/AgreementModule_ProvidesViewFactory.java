/*
 * Supplies AgreementView from the module's providesView method. get goes through provideInstance
 * to the proxy, which makes the call.
 */
package xad.xerox.com.di.agreement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xad.xerox.com.ui.agreement.AgreementView;

public final class AgreementModule_ProvidesViewFactory implements Factory<AgreementView> {
  private final AgreementModule module;

  public AgreementModule_ProvidesViewFactory(AgreementModule module) {
    this.module = module;
  }

  public static AgreementModule_ProvidesViewFactory create(AgreementModule module) {
    return new AgreementModule_ProvidesViewFactory(module);
  }

  public static AgreementView provideInstance(AgreementModule module) {
    return proxyProvidesView(module);
  }

  public static AgreementView proxyProvidesView(AgreementModule instance) {
    // A null view from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AgreementView get() {
    return provideInstance(module);
  }
}
