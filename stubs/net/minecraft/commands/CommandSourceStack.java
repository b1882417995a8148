// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player or the console) and the feedback sent back.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    private static final SimpleCommandExceptionType ERROR_NOT_PLAYER =
            new SimpleCommandExceptionType("A player is required to run this command here");
    public final ServerLevel level;
    @Nullable
    private final Entity entity;
    public final List<Component> feedback = new ArrayList<>();

    // The console when entity is null.
    public CommandSourceStack(ServerLevel level, @Nullable Entity entity) {
        this.level = level;
        this.entity = entity;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw ERROR_NOT_PLAYER.create();
    }

    /**
     * Only records the message, ignoring allowLogging; Minecraft also tells operators and the log
     * when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        feedback.add(message.get());
    }
}
