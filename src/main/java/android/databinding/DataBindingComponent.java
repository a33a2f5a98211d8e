package android.databinding;

/**
 * Hands binding adapters that are instance methods to the bindings. No binding here calls such an
 * adapter, so the interface has no members; the bindings only pass it on to ViewDataBinding.
 */
public interface DataBindingComponent {
}
