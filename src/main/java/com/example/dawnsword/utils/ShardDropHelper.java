/*
 * Turns a broken knight armour piece into one matching shard. Dawn pieces give a dawn shard and
 * dark pieces a corrupted shard. The shard goes to the inventory or, when that fails, is dropped.
 */
package com.example.dawnsword.utils;

import com.example.dawnsword.items.ModItems;
import com.example.dawnsword.items.armor.DarkKnightArmorItem;
import com.example.dawnsword.items.armor.DawnKnightArmorItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 套装损坏时掉落碎片。
 */
public final class ShardDropHelper {

    /**
     * Only static methods are used, so instances are not created.
     */
    private ShardDropHelper() {
    }

    /** 黎明件给一个黎明碎片，腐败件给一个腐败碎片；放不进背包时掉在玩家处。其它物品不给。 */
    public static void tryDropShard(Player player, Item brokenItem) {
        ItemStack shard;
        if (brokenItem instanceof DawnKnightArmorItem) {
            shard = new ItemStack(ModItems.DAWN_SHARD.get());
        } else if (brokenItem instanceof DarkKnightArmorItem) {
            shard = new ItemStack(ModItems.CORRUPTED_SHARD.get());
        } else {
            return;
        }
        // When adding to the inventory returns false, the same stack is passed to the drop call
        // instead.
        if (!player.m_150109_().m_36054_(shard)) {
            player.m_36176_(shard, false);
        }
    }
}
