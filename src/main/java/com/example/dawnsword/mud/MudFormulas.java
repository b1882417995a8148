/*
 * Stateless formulas for the mud system. Every per-step rate divides with integers before it
 * multiplies, so the results move only in whole steps of dirt or capacity.
 */
package com.example.dawnsword.mud;

import com.example.dawnsword.items.armor.MudEssenceArmorItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * 泥土系统的数值公式（与创世泥土护腿的 tooltip 一致）。
 */
public final class MudFormulas {

    private MudFormulas() {
    }

    // ========== 泥之精华套装 ==========

    /** 被动吸收不会把泥土用到容量的一半以下。 */
    public static int getThreshold(int capacity) {
        // Example: capacity 5000 gives a threshold of 2500; odd capacities round down, so 5001
        // also gives 2500.
        return capacity / 2;
    }

    /** 每 100 tick 的补充量：容量的 1%。 */
    public static int getSupplementAmount(int capacity) {
        // Capacity 5000 gives 50 per step, and any capacity below 100 gives 0.
        return capacity / 100;
    }

    /** 全套减伤：每 1000 泥土 +1%。 */
    public static double getDirtReductionRate(int dirt) {
        // The integer division comes first: 2500 dirt gives 2 steps, so 0.02; 999 dirt gives 0.
        return (dirt / 1000) * 0.01;
    }

    /** 生命加成：每 100 泥土 +1。 */
    public static double getHealthBonus(int dirt) {
        // The int quotient is widened to double, so 250 dirt gives 2.0, never 2.5.
        return dirt / 100;
    }

    /** 盔甲槽中泥之精华盔甲的件数。 */
    public static int countMudEssencePieces(Player player) {
        int count = 0;
        for (ItemStack armor : player.m_6168_()) {
            if (armor.m_41720_() instanceof MudEssenceArmorItem) {
                count++;
            }
        }
        return count;
    }

    // ========== 创世泥土护腿 ==========

    /** 每 100 泥土 +1 护甲。 */
    public static int getCreationArmorBonusFromDirt(int dirt) {
        return dirt / 100;
    }

    /** 每 500 泥土 +0.1 抗击退，最高 25。 */
    public static double getCreationKnockbackResistanceFromDirt(int dirt) {
        // Example: 10000 dirt gives 20 steps, so 2.0; the 25.0 cap is only reached at 125000 dirt.
        return Math.min(25.0, (dirt / 500) * 0.1);
    }

    /** 每 1000 泥土 +1% 真伤。 */
    public static double getCreationTrueDamageRate(int dirt) {
        return (dirt / 1000) * 0.01;
    }

    /** 50% 完全闪避。 */
    public static float getCreationDodgeChance() {
        return 0.5f;
    }

    /** 闪避失败后 95% 减伤。 */
    public static float getCreationReductionPercent() {
        return 0.95f;
    }

    /** 紧急无敌持续 3000 tick（150 秒）。 */
    public static long getCreationEmergencyDuration() {
        return 3000L;
    }

    /** 紧急无敌冷却 3600 tick（180 秒），从触发时起算。 */
    public static long getCreationEmergencyCooldown() {
        // The cooldown is 600 ticks longer than the 3000-tick duration, so after the effect ends
        // 30 seconds pass before it can trigger again.
        return 3600L;
    }

    /** 每 100 tick 自动补充：容量的 1%。 */
    public static int getCreationAutoReplenish(int capacity) {
        return capacity / 100;
    }
}
