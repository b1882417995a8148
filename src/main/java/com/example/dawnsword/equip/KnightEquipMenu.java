/*
 * Container menu that moves armor between the four worn slots and the player's own inventory. The
 * constructor lays out 40 slots over the player's Inventory in a fixed order, and m_7648_ depends
 * on that order through INV_START and INV_END. Each armor slot captures its type from ARMOR_TYPES,
 * so both placing by hand and shift-clicking accept only the matching kind of piece.
 */
package com.example.dawnsword.equip;

import com.example.dawnsword.DawnSwordMod;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

/**
 * 骑士装备菜单。
 * slot 0-3：头、胸、腿、脚盔甲槽（背包索引 39、38、37、36），每格只收对应类型的盔甲；
 * slot 4-30：玩家主背包；slot 31-39：快捷栏。
 */
public class KnightEquipMenu extends AbstractContainerMenu {
    /**
     * Index i is also menu slot i and inventory index 39 - i, so reordering this array changes
     * which type each armor slot accepts.
     */
    private static final ArmorItem.Type[] ARMOR_TYPES = {
            ArmorItem.Type.HELMET, ArmorItem.Type.CHESTPLATE, ArmorItem.Type.LEGGINGS, ArmorItem.Type.BOOTS};
    private static final int INV_START = 4;
    /**
     * Exclusive end: 4 + 27 + 9 = 40, covering the main inventory and the hotbar.
     */
    private static final int INV_END = 40;

    public KnightEquipMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(DawnSwordMod.KNIGHT_EQUIP_MENU.get(), id);

        // 盔甲槽
        for (int i = 0; i < 4; i++) {
            ArmorItem.Type type = ARMOR_TYPES[i];
            // Example: i = 1 gives inventory index 38 at y 26, accepting only chestplates.
            this.m_38897_(new Slot(inv, 39 - i, 8, 8 + i * 18) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return stack.m_41720_() instanceof ArmorItem armor && armor.m_266204_() == type;
                }
            });
        }
        // 主背包
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        // 快捷栏
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 142));
        }
    }

    /** Shift 点击：盔甲槽 → 背包；背包中的盔甲 → 对应盔甲槽。 */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();

        if (index < INV_START) {
            if (!this.m_38903_(stack, INV_START, INV_END, false)) return ItemStack.f_41583_;
        } else {
            if (!(stack.m_41720_() instanceof ArmorItem armor)) return ItemStack.f_41583_;
            int target = -1;
            for (int i = 0; i < 4; i++) {
                if (ARMOR_TYPES[i] == armor.m_266204_()) target = i;
            }
            // Example: a chestplate shift-clicked from slot 10 targets slot 1 only. If slot 1
            // cannot take it, the empty stack is returned and nothing moves.
            if (target < 0 || !this.m_38903_(stack, target, target + 1, false)) return ItemStack.f_41583_;
        }

        // stack is the slot's own stack and the move shrinks it in place. An emptied stack clears
        // the slot, and a partly moved one marks it changed. The copy taken before the move is
        // returned to show that something moved.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
