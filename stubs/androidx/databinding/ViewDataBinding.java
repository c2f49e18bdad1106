package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's binding base class, which Maven Central does not serve.
 */
public abstract class ViewDataBinding {
}
