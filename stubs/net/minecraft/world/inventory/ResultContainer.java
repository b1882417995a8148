// Stand-in for Minecraft's ResultContainer: the one-slot output of a crafting menu (taking empties it whole).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ResultContainer implements Container {
    private ItemStack item = ItemStack.f_41583_;

    @Override public int m_6643_() { return 1; }
    /**
     * Minecraft's ResultContainer ignores the index and always uses its one stack; here any index
     * but 0 reads as empty and is not stored.
     */
    @Override public ItemStack m_8020_(int slot) { return slot == 0 ? item : ItemStack.f_41583_; }
    @Override public ItemStack m_7407_(int slot, int amount) { return m_8016_(slot); }

    @Override
    public ItemStack m_8016_(int slot) {
        if (slot != 0) return ItemStack.f_41583_;
        ItemStack old = item;
        item = ItemStack.f_41583_;
        return old;
    }

    @Override public void m_6836_(int slot, ItemStack stack) { if (slot == 0) item = stack; }
}
