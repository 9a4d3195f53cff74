// Part of a stand-in for the androidx data binding runtime, which no registry serves.
package androidx.databinding;

/**
 * Holder for binding adapters. The app declares none, so the interface is empty and bindings only
 * pass it along.
 */
public interface DataBindingComponent {
}
