// Stand-in for Forge's LazyOptional: a lazily resolved, possibly absent capability value.
package net.minecraftforge.common.util;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final NonNullSupplier<T> supplier;
    private T resolved;

    private LazyOptional(NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public boolean isPresent() { return supplier != null; }

    /**
     * A null from the supplier is returned and asked for again on the next call; Forge's
     * LazyOptional throws instead.
     */
    private T value() {
        if (resolved == null && supplier != null) resolved = supplier.get();
        return resolved;
    }

    public T orElseGet(NonNullSupplier<? extends T> other) {
        return isPresent() ? value() : other.get();
    }
}
