package androidx.databinding;

/**
 * The app's binding component (the data binding compiler would generate it): it would hand out
 * instance binding adapters, and the app's layouts use none.
 */
public interface DataBindingComponent {
}
