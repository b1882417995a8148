/*
 * Adds the literal command tree dawnsword then mud, which exists only after register is given the
 * dispatcher. The executor takes no arguments and sets no permission requirement. It reads the
 * caller's MudData and replies with the stored counts and capacities.
 */
package com.example.dawnsword.commands;

import com.example.dawnsword.capability.MudData;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * /dawnsword mud：显示执行者两套泥土存储的数量与容量。
 */
public class DawnSwordCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("dawnsword")
                .then(Commands.m_82127_("mud")
                        .executes(ctx -> {
                            // 控制台执行时抛出 "需要玩家" 的异常
                            ServerPlayer player = ctx.getSource().m_81375_();
                            MudData data = MudData.get(player);
                            // The reply is built lazily in a supplier and sent to the caller only;
                            // the false flag keeps it from being broadcast to operators. Returning
                            // 1 reports one success to Brigadier.
                            ctx.getSource().m_288197_(() -> Component.m_237113_(
                                    "泥土: " + data.getDirtCount() + " / " + data.getMaxCapacity()
                                    + "，创世泥土: " + data.getCreationDirtCount() + " / " + data.getCreationMaxCapacity()),
                                    false);
                            return 1;
                        })));
    }
}
