package androidx.databinding;

/**
 * The application's binding component type, which the generated bindings and DataBindingUtil take. No
 * binding adapter of this application is an instance method, so it declares none.
 */
public interface DataBindingComponent {
}
