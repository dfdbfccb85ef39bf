// Stand-in for the androidx data-binding runtime: DataBindingComponent, the (empty) type of the
// component handed to the generated bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
