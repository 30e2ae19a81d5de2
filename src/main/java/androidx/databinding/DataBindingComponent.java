/*
 * Generated per app by the data-binding compiler; the app has no instance binding adapters,
 * so the component offers none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
