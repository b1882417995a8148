/*
 * Slotless menu bound to the DARK_CORRUPT_CHOICE_MENU type. The constructor keeps only the window
 * id and ignores the inventory and the extra buffer.
 */
package com.example.dawnsword.equip;

import com.example.dawnsword.DawnSwordMod;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * 黑化选择菜单：没有物品槽。
 */
public class DarkCorruptChoiceMenu extends AbstractContainerMenu {

    public DarkCorruptChoiceMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(DawnSwordMod.DARK_CORRUPT_CHOICE_MENU.get(), id);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // There are no slots, so a shift-click never moves anything.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Stays open with no distance or block check until it is closed.
        return true;
    }
}
