package android.databinding;

/**
 * What the data-binding compiler would generate: one getter per class holding instance binding
 * adapters. All of this app's binding adapters are static, so it has none.
 */
public interface DataBindingComponent {
}
