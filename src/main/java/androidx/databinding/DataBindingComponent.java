package androidx.databinding;

/**
 * Written by the data binding compiler in an Android build; this build has no such compiler, and
 * the app has no binding adapters that need a component, so it is empty.
 */
public interface DataBindingComponent {
}
