// Stand-in for Minecraft's Container: a fixed list of item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    /** Splits up to amount off the slot's stack; a non-empty take marks the container changed. */
    default ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = m_8020_(slot);
        ItemStack taken = stack.m_41619_() || amount <= 0 ? ItemStack.f_41583_ : stack.m_41620_(amount);
        if (!taken.m_41619_()) m_6596_();
        return taken;
    }

    ItemStack m_8016_(int slot);

    void m_6836_(int slot, ItemStack stack);

    default void m_6596_() {
    }

    default int m_6893_() {
        return 64;
    }
}
