package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's component type, which Maven Central does not serve.
 */
public interface DataBindingComponent {
}
