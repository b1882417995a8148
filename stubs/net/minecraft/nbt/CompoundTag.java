// Stand-in for Minecraft's CompoundTag: a typed string-keyed map of NBT values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public CompoundTag() {
    }

    /** The NBT type id of a raw value (host). */
    public static byte typeOf(Object v) {
        if (v instanceof Byte) return TAG_BYTE;
        if (v instanceof Short) return TAG_SHORT;
        if (v instanceof Integer) return TAG_INT;
        if (v instanceof Long) return TAG_LONG;
        if (v instanceof Float) return TAG_FLOAT;
        if (v instanceof Double) return TAG_DOUBLE;
        if (v instanceof String) return TAG_STRING;
        return TAG_COMPOUND;
    }

    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public Tag m_128365_(String key, Tag value) { values.put(key, value); return value; }
    public void m_128473_(String key) { values.remove(key); }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public boolean m_128425_(String key, int type) {
        Object v = values.get(key);
        if (v == null) return false;
        byte t = typeOf(v);
        return t == type || (type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE);
    }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public byte m_128445_(String key) { return number(key).byteValue(); }
    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /**
     * Gives null for number and string entries, which are stored raw here; Minecraft returns their
     * tag.
     */
    public Tag m_128423_(String key) { return values.get(key) instanceof Tag t ? t : null; }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    /** Raw values in insertion order (host, used by the byte encoding). */
    public Map<String, Object> entries() { return values; }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    /**
     * Prints Java map form {key=value}, not Minecraft's SNBT.
     */
    @Override public String toString() { return values.toString(); }
}
