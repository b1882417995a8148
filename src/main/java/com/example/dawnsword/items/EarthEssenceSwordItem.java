/*
 * Sword whose glint is switched on by a boolean flag in the stack's tag. hasEnchantment returns
 * false for a stack with no tag at all, and m_5812_ still falls back to the parent for stacks that
 * would glint anyway.
 */
package com.example.dawnsword.items;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * 地心精华剑：工作台用地心精华附魔后带 "EarthEssenceEnchanted" 标记并显示附魔光效。
 */
public class EarthEssenceSwordItem extends SwordItem {

    public EarthEssenceSwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    public static boolean hasEnchantment(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("EarthEssenceEnchanted");
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return hasEnchantment(stack) || super.m_5812_(stack);
    }
}
