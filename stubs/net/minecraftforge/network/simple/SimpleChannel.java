// Stand-in for Forge's SimpleChannel: encodes a message to bytes and hands the decoded copy to the other side's handler at once.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    /** Every message delivered on any channel, as "channel Message -> side" (host). */
    public static final List<String> LOG = new ArrayList<>();

    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (codecs.containsKey(type)) throw new IllegalArgumentException("Message " + type + " already registered on " + name);
        // The index argument is ignored and messages are told apart by class only, whereas Forge
        // writes the index into each packet to pick the message.
        codecs.put(type, new Codec<>(encoder, decoder, handler));
    }

    public <M> void sendToServer(M message) {
        var local = Minecraft.m_91087_().f_91074_;
        if (local == null || local.serverPlayer() == null) return;
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, local.serverPlayer()));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players()) {
            // Each target player with a linked client causes one delivery to the same handler with
            // a null sender; the client is not chosen per player, because this stub has one client
            // side.
            if (player.client() != null) deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        codec.encoder().accept(message, buf);
        M copy = codec.decoder().apply(buf);
        LOG.add(name + " " + message.getClass().getSimpleName() + " -> "
                + (context.getDirection() == NetworkDirection.PLAY_TO_SERVER ? "server" : "client"));
        codec.handler().accept(copy, () -> context);
    }
}
