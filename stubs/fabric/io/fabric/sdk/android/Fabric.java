// Stand-in for Fabric's SDK (not served by any registry): a crash-reporting service is not
// rebuilt, so starting it only keeps the kits it was given.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
  private static Fabric singleton;

  private final Kit[] kits;

  Fabric(Kit[] kits) {
    this.kits = kits;
  }

  public static Fabric with(Context context, Kit... kits) {
    return with(new Builder(context).kits(kits).build());
  }

  public static Fabric with(Fabric fabric) {
    if (singleton == null) {
      singleton = fabric;
    }
    return singleton;
  }

  public static class Builder {
    private Kit[] kits = new Kit[0];

    public Builder(Context context) {
    }

    public Builder kits(Kit... kits) {
      this.kits = kits;
      return this;
    }

    public Builder debuggable(boolean debuggable) {
      return this;
    }

    public Fabric build() {
      return new Fabric(kits);
    }
  }
}
