package androidx.databinding;

/**
 * Component for android databinding support; the app declares no binding adapters that need one,
 * so it is empty.
 */
public interface DataBindingComponent {
}
