package com.example.dawnsword.items.armor;

import com.example.dawnsword.items.ModItems;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Fixed-stat material for the mud essence set, with each per-piece value read from arrays indexed
 * by armor type. Helmet, chestplate, leggings and boots map to indices 0 to 3, so a chestplate
 * gets 2500 durability and 20 defense, and a full set totals 51 defense. Every piece also shares
 * toughness 7.5, knockback resistance 0.0625, enchantability 25 and earth essence as its repair
 * material.
 */
public class MudEssenceArmorMaterial implements ArmorMaterial {
    private static final String NAME = "mud_essence";
    /**
     * Entries run helmet, chestplate, leggings, boots, matching the switch cases below; reordering
     * an array shifts stats between pieces.
     */
    private static final int[] DURABILITY = new int[]{2000, 2500, 2300, 2100};
    private static final int[] PROTECTION = new int[]{8, 20, 15, 8};
    private static final int ENCHANTABILITY = 25;
    /**
     * As in the creation material, the ModItems lookup runs on each call and builds a fresh
     * Ingredient.
     */
    private static final Supplier<Ingredient> REPAIR_INGREDIENT = () ->
            Ingredient.m_43929_(ModItems.EARTH_ESSENCE.get());
    private static final SoundEvent EQUIP_SOUND = SoundEvents.f_11679_;

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The switch covers all four types, so no default branch is needed; a new enum constant
        // would stop this switch from compiling.
        return switch (type) {
            case HELMET -> DURABILITY[0];
            case CHESTPLATE -> DURABILITY[1];
            case LEGGINGS -> DURABILITY[2];
            case BOOTS -> DURABILITY[3];
        };
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return switch (type) {
            case HELMET -> PROTECTION[0];
            case CHESTPLATE -> PROTECTION[1];
            case LEGGINGS -> PROTECTION[2];
            case BOOTS -> PROTECTION[3];
        };
    }

    @Override
    public int m_6646_() {
        return ENCHANTABILITY;
    }

    @Override
    public SoundEvent m_7344_() {
        return EQUIP_SOUND;
    }

    @Override
    public Ingredient m_6230_() {
        return REPAIR_INGREDIENT.get();
    }

    @Override
    public String m_6082_() {
        return "dawnsword:" + NAME;
    }

    @Override
    public float m_6651_() {
        return 7.5f; // 盔甲韧性
    }

    @Override
    public float m_6649_() {
        return 0.0625f; // 击退抵抗
    }
}
