// Stand-in for Minecraft's NonNullList: a list that refuses null elements.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    protected NonNullList(List<E> list, E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    public static <E> NonNullList<E> m_122779_() {
        return new NonNullList<>(new ArrayList<>(), null);
    }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> m_122780_(int size, E defaultValue) {
        Object[] array = new Object[size];
        Arrays.fill(array, Objects.requireNonNull(defaultValue));
        return new NonNullList<>(Arrays.asList((E[]) array), defaultValue);
    }

    @Override public E get(int index) { return list.get(index); }
    @Override public E set(int index, E element) { return list.set(index, Objects.requireNonNull(element)); }
    @Override public void add(int index, E element) { list.add(index, Objects.requireNonNull(element)); }
    @Override public E remove(int index) { return list.remove(index); }
    @Override public int size() { return list.size(); }

    @Override
    public void clear() {
        if (defaultValue == null) super.clear(); else for (int i = 0; i < size(); i++) set(i, defaultValue);
    }
}
