// Stand-in for Forge's NetworkHooks.openScreen: opens a menu on the server, then builds the client menu and screen from the extra data.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * The container id follows the same 1 to 100 cycle as the game, but with no linked client player
 * the server menu stays open and nothing reaches a client, whereas Forge still sends its
 * open-screen packet.
 */
public class NetworkHooks {
    private static int containerCounter;

    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        openScreen(player, provider, buf -> {});
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_36096_ != null) player.closeContainer();
        containerCounter = containerCounter % 100 + 1;
        int id = containerCounter;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraDataWriter.accept(buf);
        AbstractContainerMenu menu = provider.createMenu(id, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;
        LocalPlayer lp = player.client();
        if (lp == null) return;
        MenuType<?> type = menu.m_6772_();
        lp.f_36096_ = type.create(id, lp.m_150109_(), buf);
        Screen screen = MenuScreens.create(type, Minecraft.m_91087_(), id, provider.m_5446_());
        if (screen != null) Minecraft.m_91087_().m_91152_(screen);
    }
}
