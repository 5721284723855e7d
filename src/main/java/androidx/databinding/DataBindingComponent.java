package androidx.databinding;

/**
 * The binding component of this app. Every binding adapter the layouts use is static
 * (be.jaltetec.antelope.binding.BindingAdapters), so it declares no getters.
 */
public interface DataBindingComponent {
}
