// Stand-in for Minecraft's CraftingMenu: the 3x3 workbench menu (no vanilla recipes here, so the result stays empty).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CraftingMenu extends AbstractContainerMenu {
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer resultSlots = new ResultContainer();
    private final ContainerLevelAccess access;

    public CraftingMenu(int id, Inventory inv) { this(id, inv, ContainerLevelAccess.NULL); }

    public CraftingMenu(int id, Inventory inv, ContainerLevelAccess access) {
        super(MenuType.CRAFTING, id);
        this.access = access;
        m_38897_(new ResultSlot(inv.f_35978_, craftSlots, resultSlots, 0, 124, 35));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++) m_38897_(new Slot(craftSlots, col + row * 3, 30 + col * 18, 17 + row * 18));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) m_38897_(new Slot(inv, col, 8 + col * 18, 142));
    }

    @Override
    public void m_6199_(Container container) {
        access.m_39292_((level, pos) -> {
            if (!level.f_46443_) resultSlots.m_6836_(0, ItemStack.f_41583_);
        });
    }

    @Override
    public boolean m_6875_(Player player) {
        // Only the distance is checked; Minecraft's version also needs the block at pos to still
        // be a crafting table. With NULL access the default true keeps the menu valid.
        return access.m_39299_((level, pos) ->
                player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D, true);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        // No onCraftedBy call is made for the crafted stack here, unlike Minecraft.
        if (index == 0) {
            if (!m_38903_(stack, 10, 46, true)) return ItemStack.f_41583_;
        } else if (index >= 10 && index < 46) {
            if (!m_38903_(stack, 1, 10, false)) {
                if (index < 37) {
                    if (!m_38903_(stack, 37, 46, false)) return ItemStack.f_41583_;
                } else if (!m_38903_(stack, 10, 37, false)) return ItemStack.f_41583_;
            }
        } else if (!m_38903_(stack, 10, 46, false)) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        if (stack.m_41613_() == copy.m_41613_()) return ItemStack.f_41583_;
        slot.m_142406_(player, stack);
        if (index == 0 && !stack.m_41619_()) player.m_36176_(stack, false);
        return copy;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        access.m_39292_((level, pos) -> m_150411_(player, craftSlots));
    }
}
