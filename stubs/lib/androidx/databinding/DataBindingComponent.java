// Stand-in for the unserved data-binding runtime (androidx.databinding:databinding-runtime):
// only what the app's hand-written bindings call.
package androidx.databinding;

/** The component a binding is created with; the app declares no binding adapters, so it is empty. */
public interface DataBindingComponent {
}
