// Stand-in for Minecraft's FriendlyByteBuf: a real big-endian byte buffer written, then read in order.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    /**
     * Holds a snapshot of the bytes taken at the first read, so later writes are never read;
     * Minecraft reads and writes one shared buffer.
     */
    private DataInputStream in;

    private interface Io<T> { T run() throws IOException; }

    private <T> T io(Io<T> op) {
        try {
            return op.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private DataInputStream in() {
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    public FriendlyByteBuf writeInt(int v) { io(() -> { out.writeInt(v); return null; }); return this; }
    public FriendlyByteBuf writeLong(long v) { io(() -> { out.writeLong(v); return null; }); return this; }
    public FriendlyByteBuf writeFloat(float v) { io(() -> { out.writeFloat(v); return null; }); return this; }
    public FriendlyByteBuf writeBoolean(boolean v) { io(() -> { out.writeBoolean(v); return null; }); return this; }
    public int readInt() { return io(() -> in().readInt()); }
    public long readLong() { return io(() -> in().readLong()); }
    public float readFloat() { return io(() -> in().readFloat()); }
    public boolean readBoolean() { return io(() -> in().readBoolean()); }

    /** Writes a compound (or a 0 type byte for null), NBT-style: type, name, value per entry, 0 to end. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        io(() -> {
            if (tag == null) out.writeByte(0); else { out.writeByte(Tag.TAG_COMPOUND); writeCompound(tag); }
            return null;
        });
        return this;
    }

    public CompoundTag m_130260_() {
        // No size limit here, unlike Minecraft, which caps the size of a read tag.
        return io(() -> in().readByte() == 0 ? null : readCompound());
    }

    private void writeCompound(CompoundTag tag) throws IOException {
        for (Map.Entry<String, Object> e : tag.entries().entrySet()) {
            Object v = e.getValue();
            byte type = CompoundTag.typeOf(v);
            out.writeByte(type);
            out.writeUTF(e.getKey());
            switch (type) {
                case Tag.TAG_BYTE -> out.writeByte((Byte) v);
                case Tag.TAG_SHORT -> out.writeShort((Short) v);
                case Tag.TAG_INT -> out.writeInt((Integer) v);
                case Tag.TAG_LONG -> out.writeLong((Long) v);
                case Tag.TAG_FLOAT -> out.writeFloat((Float) v);
                case Tag.TAG_DOUBLE -> out.writeDouble((Double) v);
                case Tag.TAG_STRING -> out.writeUTF((String) v);
                default -> writeCompound((CompoundTag) v);
            }
        }
        out.writeByte(0);
    }

    private CompoundTag readCompound() throws IOException {
        CompoundTag tag = new CompoundTag();
        DataInputStream d = in();
        for (byte type = d.readByte(); type != 0; type = d.readByte()) {
            String key = d.readUTF();
            Object v = switch (type) {
                case Tag.TAG_BYTE -> d.readByte();
                case Tag.TAG_SHORT -> d.readShort();
                case Tag.TAG_INT -> d.readInt();
                case Tag.TAG_LONG -> d.readLong();
                case Tag.TAG_FLOAT -> d.readFloat();
                case Tag.TAG_DOUBLE -> d.readDouble();
                case Tag.TAG_STRING -> d.readUTF();
                default -> readCompound();
            };
            tag.entries().put(key, v);
        }
        return tag;
    }
}
