/*
 * Adjusts damage taken by players in one LivingHurtEvent listener, and it chooses between two
 * branches that never both run for a hit. Creation leggings go to handleCreationLeggingsHurt and
 * applyCreationPassive, which use the creation fields of MudData. Mud essence pieces are handled
 * inline on the ordinary fields. Each branch zeroes damage while its emergency window is active,
 * then applies reductions and spends stored dirt as a flat subtraction under a half-second
 * cooldown. Finally it may trigger an emergency that costs dirt, zeroes the hit and pushes a sync
 * through MudSupplementHandler.syncToClient, before writing the amount back clamped at zero.
 */
package com.example.dawnsword.events;

import com.example.dawnsword.capability.MudData;
import com.example.dawnsword.items.armor.CreationMudArmorItem;
import com.example.dawnsword.items.armor.MudEssenceArmorItem;
import com.example.dawnsword.mud.MudFormulas;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 泥土精华护甲事件处理器
 * 职责：
 * 1. 护盾覆盖（全套紧急抉择生效时伤害归零，优先级高于所有其他效果）
 * 2. 单件减免（每件 -10%）
 * 3. 全套重衡减免（动态减益，随 dirtCount 变化）
 * 4. 全套被动吸收（50% 概率，半秒冷却，泥量 >= 500 时）
 * 5. 全套紧急抉择（单次伤害达到或超过等效血量时触发）
 */
@Mod.EventBusSubscriber(modid = "dawnsword")
public class MudEssenceHandler {

    /** 被动吸收冷却时间（游戏刻），半秒 */
    private static final long PASSIVE_COOLDOWN_TICKS = 10L;
    /** 被动吸收概率阈值（50%） */
    private static final float PASSIVE_CHANCE = 0.5f;
    /** 被动吸收触发所需的泥量阈值 */
    private static final int PASSIVE_MIN_DIRT = 500;
    /** 紧急抉择消耗的泥量 */
    private static final int EMERGENCY_COST = 100;
    /** 紧急再生持续时间（游戏刻），10秒 */
    private static final int EMERGENCY_REGENERATION_TICKS = 200;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        if (!(event.getEntity() instanceof Player player)) return;

        MudData data = MudData.get(player);
        // gameTime is the one clock read for this hit and is used by every cooldown and
        // emergency-window check in both branches.
        long gameTime = player.m_9236_().m_46467_();

        // 优先处理创界泥护腿（与泥土精华互斥）
        if (CreationMudArmorItem.isWearingCreationLeggings(player)) {
            // Because of this return, mud essence pieces worn together with the leggings give no
            // reduction at all for this hit.
            handleCreationLeggingsHurt(event, player, data, gameTime);
            return;
        }

        // 检查穿戴件数，未穿戴任何件则不触发
        int pieceCount = MudFormulas.countMudEssencePieces(player);
        if (pieceCount <= 0) return;

        // 全套激活时，护盾覆盖——紧急抉择生效期间伤害归零
        if (MudEssenceArmorItem.isWearingFullSet(player) && data.isEmergencyActive(gameTime)) {
            // Returning here skips the random roll, so no dirt is spent and no cooldown is stamped
            // while the window lasts.
            event.setAmount(0);
            return;
        }

        // The multipliers below compound: with 4 pieces (×0.6) and a dirt reduction rate of 0.2
        // (×0.8), 10 damage becomes 10×0.6×0.8 = 4.8 before any dirt is spent.
        float damage = event.getAmount();

        // 每件 -10%
        damage *= (float) (1.0 - pieceCount * 0.10);

        if (MudEssenceArmorItem.isWearingFullSet(player)) {
            // 全套重衡减免（动态减益）
            int dirtCount = data.getDirtCount();
            // The rate is taken from the dirt count before passive absorption, so dirt spent on
            // this same hit does not change this hit's reduction.
            double dirtReduction = MudFormulas.getDirtReductionRate(dirtCount);
            damage *= (float) (1.0 - dirtReduction);

            // 全套被动吸收：50% 概率，半秒冷却，泥量 >= 500
            if (dirtCount >= PASSIVE_MIN_DIRT
                    && gameTime - data.getLastPassiveTick() >= PASSIVE_COOLDOWN_TICKS
                    && player.m_217043_().m_188501_() < PASSIVE_CHANCE) {
                // Only dirt above the capacity-derived threshold can be spent. For example,
                // dirtCount 800, threshold 600 and damage 4.8 give consumable 200 and floor 4, so
                // 4 dirt is spent and damage drops to 0.8.
                int threshold = MudFormulas.getThreshold(data.getMaxCapacity());
                // 可消耗量 = 超出阈值的部分，不足时为 0
                int consumable = Math.max(0, dirtCount - threshold);
                // 安全校验：等效消耗不能超过实际受到的伤害
                int actualConsumed = Math.min(consumable, Math.max(1, (int) Math.floor(damage)));
                // 安全校验：不能超过当前泥量
                actualConsumed = Math.min(actualConsumed, dirtCount);
                // The Math.max(1, ...) means a hit under 1 damage still costs 1 dirt and can go
                // negative; the clamp before setAmount fixes that. When nothing is above the
                // threshold, the cooldown tick is not stamped, so the next hit may roll again
                // immediately.
                if (actualConsumed > 0) {
                    data.setDirtCount(dirtCount - actualConsumed);
                    data.addSelfConsumed(actualConsumed);
                    data.setLastPassiveTick(gameTime);
                    // 消耗后重新计算伤害
                    damage -= actualConsumed;
                }
            }

            // 紧急抉择判定：伤害 >= 玩家当前等效血量（血量+吸收）时触发
            if (damage >= player.m_21223_() + player.m_6103_()
                    && data.canTriggerEmergency(gameTime)) {
                // The count is read again because passive absorption may already have lowered it
                // since dirtCount was captured.
                data.setDirtCount(data.getDirtCount() - EMERGENCY_COST);
                data.addSelfConsumed(EMERGENCY_COST);
                // The window started here is what makes later hits return zero at the top of the
                // handler, as long as the full set is still worn.
                data.triggerEmergency(gameTime);
                // 当次伤害也免疫
                damage = 0;
                // 给予生命恢复效果
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, EMERGENCY_REGENERATION_TICKS, 2));
                // 立即同步到客户端
                if (player instanceof ServerPlayer sp) {
                    // Syncing here sends the new dirt count and emergency window at once, rather
                    // than on the next 100-tick supplement pass.
                    MudSupplementHandler.syncToClient(sp, data);
                }
            }
        }

        // 确保最终伤害不为负
        if (damage < 0) damage = 0;

        // Partial sets reach this line with only the per-piece factor applied.
        event.setAmount(damage);
    }

    /**
     * 创界泥护腿专属伤害处理逻辑，使用独立的数据字段。
     */
    private static void handleCreationLeggingsHurt(LivingHurtEvent event, Player player,
                                                    MudData data, long gameTime) {
        // This is the creation emergency window, which is separate from the mud essence window
        // checked in onLivingHurt.
        if (data.isCreationEmergencyActive(gameTime)) {
            event.setAmount(0);
            return;
        }

        // The order differs from the mud essence branch: dirt is subtracted from the raw amount
        // first, and the fixed percentage applies afterward. For example, 10 damage with 5 dirt
        // spent and a 30% reduction gives (10-5)×0.7 = 3.5.
        float original = event.getAmount();

        // ★ 先检测闪避，未触发闪避再走后续逻辑
        if (player.m_217043_().m_188501_() < MudFormulas.getCreationDodgeChance()) {
            // A dodge both zeroes and cancels the event, so no dirt, cooldown or emergency is used
            // up.
            event.setAmount(0);
            event.setCanceled(true);
            return;
        }

        // ① 独立缓冲区被动消耗（半秒冷却）
        float afterMitigation = applyCreationPassive(player, data, original, gameTime);

        // ② 应用固定减伤
        float damage = afterMitigation * (1.0f - MudFormulas.getCreationReductionPercent());

        // ③ 紧急抉择 —— 仅在伤害 >= 等效血量 且 可以触发时执行
        if (damage >= player.m_21223_() + player.m_6103_()
                && data.canTriggerCreationEmergency(gameTime)) {
            // The cost comes from the creation buffer only; the ordinary dirt count is left
            // untouched.
            data.setCreationDirtCount(data.getCreationDirtCount() - EMERGENCY_COST);
            data.addCreationSelfConsumed(EMERGENCY_COST);
            data.triggerCreationEmergency(gameTime);
            // 抗性提升 + 生命恢复效果
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_,
                    (int) MudFormulas.getCreationEmergencyDuration(), 255));
            // Regeneration matches the mud essence emergency, while the resistance effect's length
            // comes from getCreationEmergencyDuration cast to int.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, EMERGENCY_REGENERATION_TICKS, 2));
            damage = 0;
            if (player instanceof ServerPlayer sp) {
                MudSupplementHandler.syncToClient(sp, data);
            }
        }

        // 确保最终伤害不为负
        if (damage < 0) damage = 0;
        event.setAmount(damage);
    }

    /**
     * 创界泥护腿独立的被动吸泥。
     * ★ 与泥土精华的被动吸泥完全互不影响：独立的冷却和独立的缓冲区。
     */
    private static float applyCreationPassive(Player player, MudData data, float damage, long gameTime) {
        // A zero or negative hit returns unchanged, so it does not pay the minimum of 1 dirt
        // enforced below.
        if (damage <= 0) return damage;
        int creationDirtCount = data.getCreationDirtCount();
        if (creationDirtCount >= PASSIVE_MIN_DIRT
                && gameTime - data.getLastCreationPassiveTick() >= PASSIVE_COOLDOWN_TICKS) {
            // The spending rule is the same as the mud essence passive, but there is no 50% roll:
            // any hit after the cooldown spends from the creation buffer against the creation
            // capacity's threshold.
            int threshold = MudFormulas.getThreshold(data.getCreationMaxCapacity());
            int consumable = Math.max(0, creationDirtCount - threshold);
            int consumed = Math.min(consumable, Math.max(1, (int) Math.floor(damage)));
            consumed = Math.min(consumed, creationDirtCount);
            // Returning before the cooldown stamp lets the next hit try again at once.
            if (consumed <= 0) return damage;
            data.setCreationDirtCount(creationDirtCount - consumed);
            data.addCreationSelfConsumed(consumed);
            data.setLastCreationPassiveTick(gameTime);
            // The result can drop below zero when damage is under 1; handleCreationLeggingsHurt
            // clamps it after the percentage reduction.
            return damage - consumed;
        }
        return damage;
    }
}
