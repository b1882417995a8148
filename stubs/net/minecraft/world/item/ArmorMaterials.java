// Stand-in for Minecraft's ArmorMaterials: the vanilla diamond material.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

public enum ArmorMaterials implements ArmorMaterial {
    DIAMOND("diamond", 33, new int[]{3, 8, 6, 3}, 10, 2.0F, 0.0F);

    private static final int[] HEALTH_PER_SLOT = {13, 15, 16, 11};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] defense;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    ArmorMaterials(String name, int durabilityMultiplier, int[] defense, int enchantmentValue, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    /**
     * Indexed in Type order, this gives a diamond helmet 13 × 33 = 429 and diamond boots 11 × 33 =
     * 363; in Minecraft those two values are swapped (helmet 363, boots 429).
     */
    @Override public int m_266425_(ArmorItem.Type type) { return HEALTH_PER_SLOT[type.ordinal()] * durabilityMultiplier; }
    @Override public int m_7366_(ArmorItem.Type type) { return defense[type.ordinal()]; }
    @Override public int m_6646_() { return enchantmentValue; }
    @Override public SoundEvent m_7344_() { return SoundEvents.f_11679_; }
    @Override public Ingredient m_6230_() { return Ingredient.m_43929_(Items.DIAMOND); }
    @Override public String m_6082_() { return name; }
    @Override public float m_6651_() { return toughness; }
    @Override public float m_6649_() { return knockbackResistance; }
}
