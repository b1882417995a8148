/*
 * Same full-set check for the dawn set: every stack from m_6168_ has to hold a
 * DawnKnightArmorItem, and an empty slot or a piece of another set fails it at once.
 */
package com.example.dawnsword.items.armor;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

/**
 * 黎明套装的盔甲件。
 */
public class DawnKnightArmorItem extends ArmorItem {

    public DawnKnightArmorItem(ArmorMaterial material, ArmorItem.Type type, Properties properties) {
        super(material, type, properties);
    }

    /** 四个盔甲槽都是本类的物品时为 true。 */
    public static boolean isWearingFullSet(Player player) {
        for (ItemStack armor : player.m_6168_()) {
            if (!(armor.m_41720_() instanceof DawnKnightArmorItem)) {
                return false;
            }
        }
        return true;
    }
}
