/*
 * Decides how ingredients leave the crafting grid (indexes 0 to 8) when the player takes a result.
 * The take handler tests the grid against the custom patterns in a fixed order, and the first
 * match wins. The matchers only read the stored craftSlots; the chosen branch then removes its own
 * ingredients and calls m_5845_ with the taken stack. A grid that matches none of them goes to the
 * superclass. Only the sword-repair branch changes anything outside the grid: it adds the removed
 * dirt to the player's MudData.
 */
package com.example.dawnsword.blocks;

import com.example.dawnsword.capability.MudData;
import com.example.dawnsword.items.ModItems;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Earth Essence result slot: consumes the grid for the custom recipes (essence stick, sword craft,
 * sword repair with dirt, sword enchant with essence, mud essence armor, staff and Genesis Workbench)
 * and falls back to vanilla behaviour otherwise.
 */
public class EarthEssenceResultSlot extends ResultSlot {
    /**
     * The same grid the superclass was built with, kept so the matchers and consumers can read and
     * shrink it directly.
     */
    private final CraftingContainer craftSlots;

    /**
     * Indexes that must each hold earth essence for the four mud essence armor pieces; every other
     * index must be empty. No two sets are equal, so at most one armor pattern can match.
     */
    private static final int[] HELMET_POSITIONS = {1, 3, 4, 5, 7};
    private static final int[] CHESTPLATE_POSITIONS = {0, 2, 3, 4, 5, 6, 7, 8};
    private static final int[] LEGGINGS_POSITIONS = {0, 1, 2, 3, 4, 5};
    private static final int[] BOOTS_POSITIONS = {3, 5, 6, 7, 8};

    /** Staff recipe: essence block on corners [0,2,6,8], essence stick on middle [1,3,5,7], essence at [4]. */
    private static final int[] STAFF_BLOCK_POSITIONS = {0, 2, 6, 8};
    private static final int[] STAFF_STICK_POSITIONS = {1, 3, 5, 7};
    private static final int STAFF_ESSENCE_POSITION = 4;

    /**
     * Matches the Earth Essence Staff craft: 1 essence at [4], 4 blocks at corners,
     * 4 essence sticks on the cross.
     */
    private boolean matchesStaffCraftRecipe() {
        // Every index 0 to 8 falls into the centre, corner or cross set. Only item type is
        // compared, so stacks of any size match, and the take handler then removes one item from
        // each non-empty slot.
        for (int i = 0; i < craftSlots.m_6643_() && i < 9; i++) {
            ItemStack item = craftSlots.m_8020_(i);
            if (i == STAFF_ESSENCE_POSITION) {
                if (!item.m_150930_(ModItems.EARTH_ESSENCE.get())) return false;
            } else if (isInStaffPositions(i, STAFF_BLOCK_POSITIONS)) {
                if (!item.m_150930_(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get())) return false;
            } else if (isInStaffPositions(i, STAFF_STICK_POSITIONS)) {
                if (!item.m_150930_(ModItems.EARTH_ESSENCE_STICK.get())) return false;
            } else if (!item.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    private static boolean isInStaffPositions(int index, int[] positions) {
        for (int pos : positions) {
            if (pos == index) {
                return true;
            }
        }
        return false;
    }

    /** Matches the Genesis Workbench recipe: exactly one fixed item in each grid slot, any log at [2]. */
    private boolean matchesGenesisWorkbenchPattern() {
        // Every slot must hold exactly one item of its fixed kind, so a stack of two anywhere
        // blocks the match, and the one-per-slot consumption leaves the grid empty.
        return isSingleItem(craftSlots.m_8020_(0), Items.f_42329_)
            && isSingleItem(craftSlots.m_8020_(1), Items.f_41905_)
            && isSingleLog(craftSlots.m_8020_(2))
            && isSingleItem(craftSlots.m_8020_(3), Items.f_42048_)
            && isSingleItem(craftSlots.m_8020_(4), Items.f_41960_)
            && isSingleItem(craftSlots.m_8020_(5), Items.f_42102_)
            && isSingleItem(craftSlots.m_8020_(6), Items.f_42157_)
            && isSingleItem(craftSlots.m_8020_(7), Items.f_41959_)
            && isSingleItem(craftSlots.m_8020_(8), Items.f_41999_);
    }

    private static boolean isSingleItem(ItemStack stack, Item item) {
        return !stack.m_41619_() && stack.m_150930_(item) && stack.m_41613_() == 1;
    }

    private static boolean isSingleLog(ItemStack stack) {
        return !stack.m_41619_() && stack.m_204117_(ItemTags.f_13182_) && stack.m_41613_() == 1;
    }

    public EarthEssenceResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y) {
        super(player, craftSlots, container, slot, x, y);
        this.craftSlots = craftSlots;
    }

    /**
     * Branch order decides which recipe wins. For example, two essence stacks alone are the stick
     * recipe, while essence with a sword is the enchant recipe. Custom branches never call the
     * superclass, so the superclass handler runs only in the final fallback.
     */
    @Override
    public void m_142406_(Player player, ItemStack stack) {
        // Check stick first: explicit, no overlap with other patterns
        if (matchesEarthEssenceStickRecipe()) {
            // The matcher counts slots, not items, so two stacks of 10 essence match and each is
            // left with 9.
            for (int i = 0; i < craftSlots.m_6643_(); i++) {
                if (!craftSlots.m_8020_(i).m_41619_()) {
                    craftSlots.m_7407_(i, 1);
                }
            }
            this.m_5845_(stack);
        } else if (matchesEarthEssenceSwordCraftRecipe()) {
            // Sword craft: consume 1 block at [1,4] and 1 ee stick at [7]
            consumeCraftSlot(1, 1);
            consumeCraftSlot(4, 1);
            consumeCraftSlot(7, 1);
            this.m_5845_(stack);
        } else if (matchesEarthEssenceSwordRepairRecipe()) {
            // Repair: sword + N dirt -> sword. Add N to the player's craft-consumed count.
            int dirtConsumed = 0;
            // The first pass sums whole stack sizes before anything is removed, because the second
            // pass empties those stacks. Example: dirt stacks of 3 and 5 give dirtConsumed = 8.
            for (int i = 0; i < craftSlots.m_6643_(); i++) {
                ItemStack item = craftSlots.m_8020_(i);
                if (item.m_150930_(Items.f_42329_)) {
                    dirtConsumed += item.m_41613_();
                }
            }
            // The matcher already requires some dirt, so this guard only keeps a zero from being
            // recorded.
            if (dirtConsumed > 0) {
                MudData mudData = MudData.get(player);
                mudData.addCraftConsumed(dirtConsumed);
            }
            // Dirt stacks are removed whole, but the sword loses only one. In the example, both
            // dirt slots end empty and 8 goes to MudData.
            for (int i = 0; i < craftSlots.m_6643_(); i++) {
                ItemStack item = craftSlots.m_8020_(i);
                if (item.m_150930_(Items.f_42329_)) {
                    craftSlots.m_7407_(i, item.m_41613_());
                } else if (item.m_150930_(ModItems.EARTH_ESSENCE_SWORD.get())) {
                    craftSlots.m_7407_(i, 1);
                }
            }
            this.m_5845_(stack);
        } else if (matchesEarthEssenceSwordEnchantRecipe()) {
            // Enchant: sword + 1 essence -> enchanted sword. Consume sword and essence.
            for (int i = 0; i < craftSlots.m_6643_(); i++) {
                // The matcher guarantees the essence total is exactly 1, so removing one empties
                // that slot.
                ItemStack item = craftSlots.m_8020_(i);
                if (item.m_150930_(ModItems.EARTH_ESSENCE.get())) {
                    craftSlots.m_7407_(i, 1);
                } else if (item.m_150930_(ModItems.EARTH_ESSENCE_SWORD.get())) {
                    craftSlots.m_7407_(i, 1);
                }
            }
            this.m_5845_(stack);
        } else if (matchesMudEssenceArmorPattern(HELMET_POSITIONS)) {
            // The armor and staff branches use one-per-slot consumption, so larger stacks in
            // pattern slots keep their remainder.
            consumeOnePerNonEmptySlot();
            this.m_5845_(stack);
        } else if (matchesMudEssenceArmorPattern(CHESTPLATE_POSITIONS)) {
            consumeOnePerNonEmptySlot();
            this.m_5845_(stack);
        } else if (matchesMudEssenceArmorPattern(LEGGINGS_POSITIONS)) {
            consumeOnePerNonEmptySlot();
            this.m_5845_(stack);
        } else if (matchesMudEssenceArmorPattern(BOOTS_POSITIONS)) {
            consumeOnePerNonEmptySlot();
            this.m_5845_(stack);
        } else if (matchesStaffCraftRecipe()) {
            consumeOnePerNonEmptySlot();
            this.m_5845_(stack);
        } else if (matchesGenesisWorkbenchPattern()) {
            consumeOnePerNonEmptySlot();
            this.m_5845_(stack);
        } else {
            // Nothing custom matched, so the superclass handles the take as for any other recipe.
            super.m_142406_(player, stack);
        }
    }

    /** Consume count items from the given crafting grid slot (for Earth Essence Sword craft). */
    private void consumeCraftSlot(int gridIndex, int count) {
        // Skips an empty slot; the sword-craft matcher already guarantees that slots 1, 4 and 7
        // are filled.
        ItemStack item = craftSlots.m_8020_(gridIndex);
        if (!item.m_41619_()) {
            craftSlots.m_7407_(gridIndex, count);
        }
    }

    /** 2 earth_essence OR 2 earth_essence_block -> earth_essence_stick. Other items cause no match. */
    private boolean matchesEarthEssenceStickRecipe() {
        // Counts non-empty slots, not items, in three groups. Any other item goes to otherCount
        // and blocks both variants.
        int earthEssenceCount = 0;
        int earthEssenceBlockCount = 0;
        int otherCount = 0;
        for (int i = 0; i < craftSlots.m_6643_(); i++) {
            ItemStack item = craftSlots.m_8020_(i);
            if (item.m_41619_()) continue;
            if (item.m_150930_(ModItems.EARTH_ESSENCE.get())) {
                earthEssenceCount++;
            } else if (item.m_150930_(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get())) {
                earthEssenceBlockCount++;
            } else {
                otherCount++;
            }
        }
        // Mixing one essence and one block gives counts of 1 and 1 and fails both tests.
        if (earthEssenceCount == 2 && otherCount == 0 && earthEssenceBlockCount == 0) return true;
        if (earthEssenceBlockCount == 2 && otherCount == 0 && earthEssenceCount == 0) return true;
        return false;
    }

    /** Pattern: block at [1,4], ee stick at [7], nothing else. */
    private boolean matchesEarthEssenceSwordCraftRecipe() {
        // Stack sizes are ignored here, and only one item is taken from each of the three slots.
        for (int i = 0; i < craftSlots.m_6643_(); i++) {
            ItemStack item = craftSlots.m_8020_(i);
            if (i == 1 || i == 4) {
                if (!item.m_150930_(ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get())) return false;
            } else if (i == 7) {
                if (!item.m_150930_(ModItems.EARTH_ESSENCE_STICK.get())) return false;
            } else {
                if (!item.m_41619_()) return false;
            }
        }
        return true;
    }

    /** Sword + any amount of dirt, nothing else. */
    private boolean matchesEarthEssenceSwordRepairRecipe() {
        // swordCount and otherCount count slots, while dirtCount adds stack sizes.
        int swordCount = 0;
        int dirtCount = 0;
        int otherCount = 0;
        for (int i = 0; i < craftSlots.m_6643_(); i++) {
            ItemStack item = craftSlots.m_8020_(i);
            if (item.m_41619_()) continue;
            if (item.m_150930_(ModItems.EARTH_ESSENCE_SWORD.get())) swordCount++;
            else if (item.m_150930_(Items.f_42329_)) dirtCount += item.m_41613_();
            else otherCount++;
        }
        // Two sword slots give swordCount 2 and do not match.
        return swordCount == 1 && dirtCount > 0 && otherCount == 0;
    }

    /** Sword + exactly 1 essence -> enchanted sword. */
    private boolean matchesEarthEssenceSwordEnchantRecipe() {
        // Unlike the repair matcher, this one sums essence by item count, so a single stack of 2
        // gives essenceCount 2 and does not match.
        int swordCount = 0;
        int essenceCount = 0;
        int otherCount = 0;
        for (int i = 0; i < craftSlots.m_6643_(); i++) {
            ItemStack item = craftSlots.m_8020_(i);
            if (item.m_41619_()) continue;
            if (item.m_150930_(ModItems.EARTH_ESSENCE_SWORD.get())) swordCount++;
            else if (item.m_150930_(ModItems.EARTH_ESSENCE.get())) essenceCount += item.m_41613_();
            else otherCount++;
        }
        return swordCount == 1 && essenceCount == 1 && otherCount == 0;
    }

    /**
     * Shared by all four armor pieces. Listed indexes need earth essence in any stack size, and
     * other indexes among the first nine must be empty.
     */
    private boolean matchesMudEssenceArmorPattern(int[] essencePositions) {
        for (int i = 0; i < craftSlots.m_6643_() && i < 9; i++) {
            boolean isEssenceSlot = false;
            for (int pos : essencePositions) {
                if (pos == i) {
                    isEssenceSlot = true;
                    break;
                }
            }
            ItemStack item = craftSlots.m_8020_(i);
            if (isEssenceSlot) {
                if (!item.m_150930_(ModItems.EARTH_ESSENCE.get())) {
                    return false;
                }
            } else {
                if (!item.m_41619_()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Takes one item from every non-empty slot, whichever recipe matched.
     */
    private void consumeOnePerNonEmptySlot() {
        for (int i = 0; i < craftSlots.m_6643_(); i++) {
            if (!craftSlots.m_8020_(i).m_41619_()) {
                craftSlots.m_7407_(i, 1);
            }
        }
    }
}
