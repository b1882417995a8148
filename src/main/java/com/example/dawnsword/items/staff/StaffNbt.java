/*
 * Reads and writes the staff's form, right-click mode, chain-mining flag, ticks and running total
 * in the stack's CompoundTag under fixed keys. Each getter returns a default when the tag is
 * absent: NORMAL form, HOE mode, chain mining off, and zero ticks and total. getForm, setForm,
 * getRightClickMode, isChainMiningEnabled and addChainMinedBlocks also stop early when m_41619_ is
 * true. Writers go through m_41784_, while readers use m_41783_ and handle null.
 */
package com.example.dawnsword.items.staff;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class StaffNbt {

    /**
     * The stored key strings differ from the constant names, for example "HoeMode" for the
     * right-click mode. Changing a string means stacks already saved under the old key read back
     * as defaults.
     */
    public static final String TAG_FORM = "StaffMode";
    public static final String TAG_RIGHT_CLICK_MODE = "HoeMode";
    public static final String TAG_CHAIN_MINING = "ChainMiningEnabled";
    public static final String TAG_LAST_CHAIN_MINE_TICK = "LastChainMineTick";
    public static final String TAG_FORM_SWITCH_TICK = "FormSwitchTick";
    public static final String TAG_CHAIN_MINED_TOTAL = "ChainMinedTotal";

    private StaffNbt() {
    }

    public static StaffForm getForm(ItemStack stack) {
        if (stack.m_41619_()) {
            return StaffForm.NORMAL;
        }
        CompoundTag tag = stack.m_41783_();
        // Type 8 is the NBT string type, so a value of any other type under this key is ignored
        // and NORMAL is returned.
        if (tag != null && tag.m_128425_(TAG_FORM, 8)) {
            return StaffForm.fromNbt(tag.m_128461_(TAG_FORM));
        }
        return StaffForm.NORMAL;
    }

    public static void setForm(ItemStack stack, StaffForm form, long gameTime) {
        if (stack.m_41619_()) {
            return;
        }
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(TAG_FORM, form.getNbtName());
        // The switch tick is overwritten on every call, including each reset to NORMAL.
        tag.m_128356_(TAG_FORM_SWITCH_TICK, gameTime);
    }

    public static long getFormSwitchTick(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.m_128454_(TAG_FORM_SWITCH_TICK) : 0L;
    }

    public static StaffRightClickMode getRightClickMode(ItemStack stack) {
        if (stack.m_41619_()) {
            return StaffRightClickMode.HOE;
        }
        CompoundTag tag = stack.m_41783_();
        // The mode is stored as a boolean, true for HOE and false for SHOVEL; when the key is
        // absent the default is HOE.
        if (tag != null && tag.m_128441_(TAG_RIGHT_CLICK_MODE)) {
            return tag.m_128471_(TAG_RIGHT_CLICK_MODE)
                    ? StaffRightClickMode.HOE
                    : StaffRightClickMode.SHOVEL;
        }
        return StaffRightClickMode.HOE;
    }

    public static StaffRightClickMode toggleRightClickMode(ItemStack stack) {
        StaffRightClickMode newMode = getRightClickMode(stack).next();
        // Only whether the new mode is HOE is stored, so any mode other than HOE that next()
        // returns is read back as SHOVEL.
        stack.m_41784_().m_128379_(TAG_RIGHT_CLICK_MODE, newMode == StaffRightClickMode.HOE);
        return newMode;
    }

    public static boolean isChainMiningEnabled(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(TAG_CHAIN_MINING);
    }

    public static void setChainMiningEnabled(ItemStack stack, boolean value) {
        stack.m_41784_().m_128379_(TAG_CHAIN_MINING, value);
    }

    public static boolean toggleChainMining(ItemStack stack) {
        boolean newValue = !isChainMiningEnabled(stack);
        setChainMiningEnabled(stack, newValue);
        return newValue;
    }

    public static long getLastChainMineTick(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.m_128454_(TAG_LAST_CHAIN_MINE_TICK) : 0L;
    }

    public static void setLastChainMineTick(ItemStack stack, long gameTime) {
        stack.m_41784_().m_128356_(TAG_LAST_CHAIN_MINE_TICK, gameTime);
    }

    public static int getChainMinedTotal(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.m_128451_(TAG_CHAIN_MINED_TOTAL) : 0;
    }

    public static void addChainMinedBlocks(ItemStack stack, int count) {
        // Zero or negative counts are ignored, so this method never lowers the total.
        if (stack.m_41619_() || count <= 0) {
            return;
        }
        // This is plain int addition, so a total that goes past Integer.MAX_VALUE wraps to a
        // negative number, and the tooltip's total > 0 check then hides it.
        int total = getChainMinedTotal(stack) + count;
        stack.m_41784_().m_128405_(TAG_CHAIN_MINED_TOTAL, total);
    }
}
