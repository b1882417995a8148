// Stand-in for Minecraft's Inventory: 36 item slots, 4 armour slots and the offhand, as one container.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final Player f_35978_;
    public int f_35977_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36052_(int slot) { return f_35975_.get(slot); }

    private NonNullList<ItemStack> listOf(int slot) {
        return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_;
    }

    private int indexOf(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    @Override public int m_6643_() { return 41; }
    @Override public ItemStack m_8020_(int slot) { return listOf(slot).get(indexOf(slot)); }
    @Override public void m_6836_(int slot, ItemStack stack) { listOf(slot).set(indexOf(slot), stack); }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    /** Merges into matching stacks (selected slot, offhand, then in order), then fills free slots; true only if all fit. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int[] order = new int[38];
        order[0] = f_35977_;
        order[1] = 40;
        for (int i = 0, n = 2; i < 36; i++) if (i != f_35977_) order[n++] = i;
        for (int slot : order) {
            ItemStack s = m_8020_(slot);
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack) && s.m_41613_() < s.m_41741_()) {
                int move = Math.min(stack.m_41613_(), Math.min(s.m_41741_(), m_6893_()) - s.m_41613_());
                s.m_41769_(move);
                stack.m_41774_(move);
                if (stack.m_41619_()) return true;
            }
        }
        for (int i = 0; i < 36; i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41620_(Math.min(stack.m_41613_(), stack.m_41741_())));
                if (stack.m_41619_()) return true;
            }
        }
        // Creative players get no special case; vanilla clears what is left and returns true for
        // them.
        return false;
    }

    /** Adds the stack, dropping what does not fit (host; vanilla placeItemBackInInventory). */
    public void m_150079_(ItemStack stack) {
        if (!m_36054_(stack) && !stack.m_41619_()) f_35978_.m_36176_(stack, false);
    }

    /** Forge's inventory tick: each worn armour piece gets its onArmorTick (host). */
    @SuppressWarnings("deprecation")
    public void tick() {
        // Only armour is ticked; vanilla also calls inventoryTick on each stack in every
        // compartment.
        for (ItemStack armor : f_35975_) {
            if (!armor.m_41619_()) armor.m_41720_().onArmorTick(armor, f_35978_.m_9236_(), f_35978_);
        }
    }
}
