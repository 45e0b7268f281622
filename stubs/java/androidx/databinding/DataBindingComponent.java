// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates and no artifact holds: empty.
package androidx.databinding;

public interface DataBindingComponent {
}
