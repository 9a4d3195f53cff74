// Stand-in for Fabric's SDK (not served by any registry): a kit that Fabric starts. Reports nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
