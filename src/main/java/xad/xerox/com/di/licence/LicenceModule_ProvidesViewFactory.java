/*
 * Supplies the LicenceAgreementView returned by LicenceModule.providesView. The static create, get
 * and provideInstance calls all end in proxyProvidesView, which calls the module once per get.
 */
package xad.xerox.com.di.licence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import xad.xerox.com.ui.licenseAgreement.LicenceAgreementView;

public final class LicenceModule_ProvidesViewFactory
    implements Factory<LicenceAgreementView> {
  private final LicenceModule module;

  public LicenceModule_ProvidesViewFactory(LicenceModule module) {
    this.module = module;
  }

  @Override
  public LicenceAgreementView get() {
    return provideInstance(module);
  }

  public static LicenceAgreementView provideInstance(LicenceModule module) {
    return proxyProvidesView(module);
  }

  public static LicenceModule_ProvidesViewFactory create(
      LicenceModule module) {
    return new LicenceModule_ProvidesViewFactory(module);
  }

  /**
   * A null view from the module raises NullPointerException with this message instead of being
   * returned.
   */
  public static LicenceAgreementView proxyProvidesView(LicenceModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
