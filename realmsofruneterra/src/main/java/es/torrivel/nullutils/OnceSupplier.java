package es.torrivel.nullutils;

import java.util.function.Supplier;

/**
 * Stores a deferred registration. We only need to set the registries AFTER they are created:
 * the holder is set once, and {@link #get()} asks it for the registered value.
 */
public class OnceSupplier<T> implements Supplier<T> {
    private Supplier<T> supplier;

    public void set(Supplier<T> supplier) {
        // A second set throws, so the holder cannot be repointed once given.
        if (this.supplier != null) {
            throw new IllegalStateException("OnceSupplier was already set");
        }
        this.supplier = supplier;
    }

    @Override
    public T get() {
        // Reading before set fails loudly instead of returning null.
        if (supplier == null) {
            throw new IllegalStateException("OnceSupplier read before it was set");
        }
        return supplier.get();
    }
}
