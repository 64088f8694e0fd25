package androidx.databinding;

/**
 * The component the data-binding compiler writes; this app has no binding adapters that need one.
 */
public interface DataBindingComponent {
}
