/*
 * Result slot for the Genesis crafting menu. When the grid matches
 * GenesisCraftingMenu.matchesCreationLeggingsPattern, it removes one item from each non-empty
 * slot, so the two blocks, the sword and the four armor pieces are each used once. It then calls
 * m_5845_. Any other grid goes to the superclass.
 */
package com.example.dawnsword.blocks;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.item.ItemStack;

/** Result slot that consumes crafting ingredients and produces creation_mud_leggings. */
public class GenesisResultSlot extends ResultSlot {
    private final CraftingContainer craftSlots;

    public GenesisResultSlot(Player player, CraftingContainer craftSlots, Container container,
                             int slot, int x, int y) {
        super(player, craftSlots, container, slot, x, y);
        this.craftSlots = craftSlots;
    }

    @Override
    public void m_142406_(Player player, ItemStack stack) {
        if (GenesisCraftingMenu.matchesCreationLeggingsPattern(craftSlots)) {
            for (int i = 0; i < craftSlots.m_6643_(); i++) {
                if (!craftSlots.m_8020_(i).m_41619_()) {
                    craftSlots.m_7407_(i, 1);
                }
            }
            this.m_5845_(stack);
        } else {
            super.m_142406_(player, stack);
        }
    }
}
