// Stand-in for Minecraft's MenuType: the registered kind of a menu and its client-side factory.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<CraftingMenu> CRAFTING = new MenuType<>(CraftingMenu::new);
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }

    public T m_39985_(int id, Inventory inv) { return constructor.create(id, inv); }

    public T create(int id, Inventory inv, FriendlyByteBuf buf) {
        return constructor instanceof IContainerFactory<T> factory ? factory.create(id, inv, buf) : m_39985_(id, inv);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int id, Inventory inv);
    }
}
