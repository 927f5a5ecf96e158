// Stand-in for Forge's LazyOptional: a value made on first use, empty once invalidated.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private Supplier<? extends T> supplier;
    private T value;

    private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() { return EMPTY.cast(); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
    public boolean isPresent() { return supplier != null; }

    private T resolve() {
        if (supplier == null) return null;
        if (value == null) value = supplier.get();
        return value;
    }

    public T orElse(T other) {
        T v = resolve();
        return v != null ? v : other;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T v = resolve();
        if (v != null) consumer.accept(v);
    }

    /**
     * Forge's invalidate also calls listeners added with addListener; this stub has none and only
     * drops the supplier and value.
     */
    public void invalidate() {
        supplier = null;
        value = null;
    }
}
