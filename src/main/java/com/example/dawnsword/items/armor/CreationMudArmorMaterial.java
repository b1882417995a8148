/*
 * Supplies a material with zero durability, defense, toughness, knockback resistance and
 * enchantability, leaving CreationMudArmorItem to provide armor through its attribute modifier.
 * Repair uses earth essence, and the name sits under the dawnsword namespace.
 */
package com.example.dawnsword.items.armor;

import com.example.dawnsword.items.ModItems;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * 创世泥土装备材料
 * 无基础护甲值（通过属性修改器提供）
 * 无限耐久、无法破坏
 */
public class CreationMudArmorMaterial implements ArmorMaterial {
    private static final String NAME = "creation_mud";
    private static final int ENCHANTABILITY = 0;

    // 修复材料
    private static final Supplier<Ingredient> REPAIR_INGREDIENT = () ->
            Ingredient.m_43929_(ModItems.EARTH_ESSENCE.get());

    private static final SoundEvent EQUIP_SOUND = SoundEvents.f_11679_;

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return 0; // 0耐久 = 无限耐久，不可破坏
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return 0; // 无基础护甲值（通过属性修改器提供）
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
        // Prefixing dawnsword keeps this material's name under the mod's own namespace.
        return "dawnsword:" + NAME;
    }

    @Override
    public float m_6651_() {
        return 0.0f; // 无盔甲韧性
    }

    @Override
    public float m_6649_() {
        return 0.0f; // 无击退抵抗
    }
}
