package androidx.databinding;

/**
 * The binding component the data-binding compiler would write: the app declares no binding adapters
 * that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
