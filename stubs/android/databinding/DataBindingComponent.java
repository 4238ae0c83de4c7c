package android.databinding;

/**
 * Stand-in for the interface the data binding compiler generates for an app. The app's binding
 * classes take it as their first argument; it declares no binding adapters.
 */
public interface DataBindingComponent {
}
