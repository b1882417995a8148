package com.example.dawnsword.blocks;

import com.example.dawnsword.items.ModItems;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.item.ItemStack;

/**
 * Crafting menu styled like a normal workbench with one extra pattern:
 * earth essence blocks, earth essence sword and mud essence armor -> creation_mud_leggings.
 */
public class GenesisCraftingMenu extends CraftingMenu {
    /**
     * Used by m_6875_ to confirm that the block at the menu's position is still a
     * GenesisWorkbenchBlock.
     */
    private final ContainerLevelAccess myAccess;
    private final CraftingContainer craftSlots;

    public GenesisCraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(containerId, inventory, access);
        this.myAccess = access;
        // Slot 0 is backed by the result container, slot 1 by the crafting grid
        ResultContainer resultSlots = (ResultContainer) this.f_38839_.get(0).f_40218_;
        // Both casts depend on the inherited slot order; a different layout fails with
        // ClassCastException.
        this.craftSlots = (CraftingContainer) this.f_38839_.get(1).f_40218_;
        // Replace result slot (index 0) with our own that consumes ingredients
        this.f_38839_.set(0, new GenesisResultSlot(inventory.f_35978_, craftSlots, resultSlots, 0, 124, 35));
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays valid only while the block at pos is a GenesisWorkbenchBlock and the
        // player is within 64.0 of its centre. The centre is found by adding 0.5 to each block
        // coordinate.
        return this.myAccess.m_39299_((level, pos) -> level.m_8055_(pos).m_60734_() instanceof GenesisWorkbenchBlock
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    @Override
    public void m_6199_(Container container) {
        // super runs first, so the leggings set below overwrite whatever the inherited update left
        // in slot 0. The leggings pattern therefore wins over any other recipe.
        super.m_6199_(container);
        if (matchesCreationLeggingsPattern(craftSlots)) {
            this.f_38839_.get(0).m_5852_(new ItemStack(ModItems.CREATION_MUD_LEGGINGS.get()));
        }
    }

    /** Creation leggings: earth_essence_block at [0,2], earth_essence_sword at [1], empty [4,7], mud armor at [3,5,6,8]. */
    public static boolean matchesCreationLeggingsPattern(Container grid) {
        // Only item types are checked, and [4] and [7] must be empty. GenesisResultSlot calls this
        // same check, so the shown result and what gets consumed agree.
        return grid.m_8020_(0).m_150930_(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get())
            && grid.m_8020_(1).m_150930_(ModItems.EARTH_ESSENCE_SWORD.get())
            && grid.m_8020_(2).m_150930_(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get())
            && grid.m_8020_(3).m_150930_(ModItems.MUD_ESSENCE_HELMET.get())
            && grid.m_8020_(4).m_41619_()
            && grid.m_8020_(5).m_150930_(ModItems.MUD_ESSENCE_CHESTPLATE.get())
            && grid.m_8020_(6).m_150930_(ModItems.MUD_ESSENCE_LEGGINGS.get())
            && grid.m_8020_(7).m_41619_()
            && grid.m_8020_(8).m_150930_(ModItems.MUD_ESSENCE_BOOTS.get());
    }
}
