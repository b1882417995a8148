/*
 * Grants passive and reactive effects for two full armor sets through Forge event handlers. Each
 * handler first checks all four armor slots against one set's items, so a partial set gets
 * nothing. The per-tick handler keeps the Dawn set's regeneration and periodic absorption topped
 * up and strips them when the set comes off; it also applies a weakness aura around Corrupted
 * wearers. Separate handlers react to falls, effect application, incoming and outgoing hits, and
 * death. Cooldowns are tick stamps kept in DarkKnightPlayerData: each is read with get, compared
 * with a tick window, then written back with save, and several triggers also wear down armor
 * through damageArmor.
 */
package com.example.dawnsword.events;

import com.example.dawnsword.darkknight.DarkKnightPlayerData;
import com.example.dawnsword.items.ModItems;
import com.example.dawnsword.utils.ShardDropHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dawnsword")
public class ArmorEffectsHandler {

    /**
     * 檢查玩家是否穿著完整黎明套裝
     */
    public static boolean isWearingFullDawnArmor(Player player) {
        // Slots are read by index 3 down to 0 and matched against helmet, chestplate, leggings and
        // boots in that order. Every piece must be the exact Dawn item, so one missing or
        // different piece makes the result false.
        ItemStack helmet = player.m_150109_().m_36052_(3);
        ItemStack chestplate = player.m_150109_().m_36052_(2);
        ItemStack leggings = player.m_150109_().m_36052_(1);
        ItemStack boots = player.m_150109_().m_36052_(0);

        return helmet.m_41720_() == ModItems.DAWN_HELMET.get() &&
               chestplate.m_41720_() == ModItems.DAWN_CHESTPLATE.get() &&
               leggings.m_41720_() == ModItems.DAWN_LEGGINGS.get() &&
               boots.m_41720_() == ModItems.DAWN_BOOTS.get();
    }

    /**
     * 檢查玩家是否穿著完整腐敗套裝
     */
    public static boolean isWearingFullCorruptedArmor(Player player) {
        // Uses the same slot-to-piece mapping as the Dawn check, compared against the Corrupted
        // items.
        ItemStack helmet = player.m_150109_().m_36052_(3);
        ItemStack chestplate = player.m_150109_().m_36052_(2);
        ItemStack leggings = player.m_150109_().m_36052_(1);
        ItemStack boots = player.m_150109_().m_36052_(0);

        return helmet.m_41720_() == ModItems.CORRUPTED_HELMET.get() &&
               chestplate.m_41720_() == ModItems.CORRUPTED_CHESTPLATE.get() &&
               leggings.m_41720_() == ModItems.CORRUPTED_LEGGINGS.get() &&
               boots.m_41720_() == ModItems.CORRUPTED_BOOTS.get();
    }

    /**
     * 給予黎明套裝被動效果:
     * - 持續生命恢復 (amplifier 2)
     * - 每60秒獲得45秒傷害吸收 (amplifier 4)
     */
    private static void applyDawnArmorEffects(Player player) {
        if (player.m_9236_().m_5776_()) return;

        // 檢查是否已有生命恢復效果
        MobEffectInstance regenEffect = player.m_21124_(MobEffects.f_19605_);
        // Reapplying only when regeneration is missing or has fewer than 60 ticks left keeps a
        // 200-tick effect running without replacing it every tick. For example, at 59 ticks
        // remaining it is reset to 200.
        if (regenEffect == null || regenEffect.m_19557_() < 60) {
            // 給予生命恢復效果 (刷新時間)
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 2, false, false, true));
        }

        // 檢查傷害吸收冷卻
        DarkKnightPlayerData data = DarkKnightPlayerData.get(player);
        // The cooldown holds the time of the last grant, so absorption fires once at least 1200
        // ticks have passed. With a stored stamp of 0 and the time at 1200, it fires and the stamp
        // becomes 1200.
        long currentTime = player.m_9236_().m_46467_();
        long absorptionCd = data.getDawnAbsorptionCooldown();

        // 每60秒 (1200 ticks) 給予一次傷害吸收
        if (currentTime - absorptionCd >= 1200) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 900, 4, false, false, true));
            // The stamp and save must follow the grant; otherwise the next tick would grant
            // absorption again.
            data.setDawnAbsorptionCooldown(currentTime);
            DarkKnightPlayerData.save(player, data);
        }
    }

    /**
     * 移除黎明套裝效果
     */
    private static void removeDawnArmorEffects(Player player) {
        if (player.m_9236_().m_5776_()) return;

        // 只移除由黎明套裝給予的生命恢復效果
        MobEffectInstance regenEffect = player.m_21124_(MobEffects.f_19605_);
        // Removal is limited to amplifier 2 with the m_19572_ flag unset, which is the shape of
        // the Dawn grant, so regeneration with another amplifier is left alone.
        if (regenEffect != null && regenEffect.m_19564_() == 2 && !regenEffect.m_19572_()) {
            // 只有當持續時間較短時才移除 (避免誤刪其他來源的再生效果)
            if (regenEffect.m_19557_() <= 200) {
                player.m_21195_(MobEffects.f_19605_);
            }
        }

        // 移除 amplifier 4 的傷害吸收
        MobEffectInstance absorptionEffect = player.m_21124_(MobEffects.f_19617_);
        // Any absorption at amplifier 4 is stripped, whatever its source.
        if (absorptionEffect != null && absorptionEffect.m_19564_() == 4) {
            player.m_21195_(MobEffects.f_19617_);
        }
    }

    /**
     * 給予腐敗套裝被動效果
     * - 範圍內生物虛弱3 (刷新時間)
     */
    private static void applyCorruptedArmorEffects(Player player) {
        if (player.m_9236_().m_5776_()) return;

        // 5格範圍內生物
        for (LivingEntity entity : player.m_9236_().m_45976_(LivingEntity.class,
                player.m_20191_().m_82400_(5.0))) {
            // 跳過自己和召喚生物
            if (entity instanceof Mob mob) {
                // Only Mob instances are affected, so other players in range are skipped, and mobs
                // tagged corrupted_sword_ally are spared. The search box is the player's bounds
                // grown by 5 blocks on each side.
                if (entity.equals(player) || mob.m_19880_().contains("corrupted_sword_ally")) {
                    continue;
                }
                // 給予虛弱效果 (刷新時間)
                MobEffectInstance weaknessEffect = mob.m_21124_(MobEffects.f_19613_);
                // Uses the same refresh rule as regeneration: the 100-tick weakness is renewed
                // once it drops below 60 ticks.
                if (weaknessEffect == null || weaknessEffect.m_19557_() < 60) {
                    // 給予3級虛弱 (amplifier=2)，持續時間5秒
                    mob.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 2, false, false, true));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handling only the END phase makes the body run once per tick instead of once per phase.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        // 黎明套裝效果
        if (isWearingFullDawnArmor(player)) {
            applyDawnArmorEffects(player);
            // While the full Dawn set is worn, the two effects named in the trailing comments are
            // cleared again on every tick.
            player.m_21195_(MobEffects.f_19613_);  // 移除虛弱
            player.m_21195_(MobEffects.f_19591_);  // 移除緩降
        } else {
            // Runs on every tick the set is incomplete, so the Dawn effects vanish on the tick a
            // piece is removed.
            removeDawnArmorEffects(player);
        }

        // 腐敗套裝效果 (範圍虛弱)
        if (isWearingFullCorruptedArmor(player)) {
            applyCorruptedArmorEffects(player);
        }
    }

    /**
     * 黎明套裝無掉落傷害效果
     */
    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        // Both cancelling the event and zeroing the multiplier suppress fall damage. The landing
        // sound still plays even though the event is cancelled.
        if (!(event.getEntity() instanceof Player player)) return;

        if (!isWearingFullDawnArmor(player)) return;

        // 取消掉落傷害
        event.setCanceled(true);
        // 補充：將傷害乘數也降為0，確保沒有傷害
        event.setDamageMultiplier(0.0f);
        // 播放著陸音效
        if (!player.m_9236_().m_5776_()) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11893_,
                    SoundSource.PLAYERS, 0.5f, 1.0f);
        }
    }

    /**
     * 阻止虛弱效果影響穿戴黎明套裝的玩家
     */
    @SubscribeEvent
    public static void onPotionEffectApplicable(MobEffectEvent.Applicable event) {
        if (!(event.getEntity() instanceof Player player)) return;

        if (!isWearingFullDawnArmor(player)) return;
        MobEffectInstance effectInstance = event.getEffectInstance();
        // 如果要應用的是虛弱效果，則拒絕應用
        if (effectInstance.m_19544_() == MobEffects.f_19613_) {
            // DENY stops weakness from being applied in the first place, which complements the
            // per-tick removal.
            event.setResult(Event.Result.DENY);
        }
    }

    // ============ 黎明套裝：10% 10秒無敵 + 20% 5秒無敵 + 荊棘反彈 ============

    /**
     * 黎明套裝傷害處理:
     * 1. 只要無敵或反彈其中一個不在冷卻中就進行判定，擲中仍在冷卻中的效果則不觸發
     * 2. 10% 機率10秒無敵，20% 機率5秒無敵，其餘情況反彈25%傷害給攻擊者
     * 3. 無敵冷卻12秒，反彈冷卻2秒
     */
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        // 檢查受傷的是否是玩家
        if (!(event.getEntity() instanceof Player player)) return;

        // 檢查是否穿著黎明套裝
        if (!isWearingFullDawnArmor(player)) return;

        if (player.m_9236_().m_5776_()) return;

        float damage = event.getAmount();
        DarkKnightPlayerData data = DarkKnightPlayerData.get(player);
        long currentTime = player.m_9236_().m_46467_();
        
        // 獲取兩種效果的獨立冷卻
        long invincibleCd = data.getDawnInvincibleCooldown();
        long thornsCd = data.getDawnThornsCooldown();
        
        // 檢查是否處於冷卻中
        boolean invincibleOnCooldown = (currentTime - invincibleCd) < 240; // 12秒 = 240ticks
        // Each check compares elapsed ticks with its window: 240 for invincibility and 40 for
        // thorns. With a thorns stamp at 100, a hit at tick 130 counts as cooling down.
        boolean thornsOnCooldown = (currentTime - thornsCd) < 40;        // 2秒 = 40ticks
        
        // 如果兩個效果都在冷卻中，則不執行任何操作
        if (invincibleOnCooldown && thornsOnCooldown) {
            return;
        }

        // One roll picks the outcome: below 0.10 gives 10 seconds, 0.10 to 0.30 gives 5 seconds,
        // the remaining 70% goes to thorns. An outcome whose cooldown is running does nothing.
        double random = Math.random();
        // Example: with thorns cooling down and invincibility ready, a roll of 0.5 returns with no
        // effect, while 0.2 grants the 5-second resistance.
        if (random < 0.30 ? invincibleOnCooldown : thornsOnCooldown) return;

        // 優先判定 10% 無敵
        if (random < 0.10) {
            // 給予10秒抗性提升 (amplifier 4)
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 4, false, false, true));
            
            // 完全抵銷傷害
            event.setAmount(0.0f);
            
            // 僅更新無敵冷卻
            data.setDawnInvincibleCooldown(currentTime);
            // Only the invincibility stamp changes, so thorns stays usable inside the 240-tick
            // window.
            DarkKnightPlayerData.save(player, data);
            
            // 觸發裝備耐久損失
            damageArmor(player, 2);

            // 效果提示
            player.m_5661_(Component.m_237113_("§b黎明套激活：10秒无敌!"), true);
        }
        // 若10秒無敵未觸發，則判定 20% 5秒無敵 (總機率30%)
        else if (random < 0.30) {
            // 給予5秒抗性提升 (amplifier 4)
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 4, false, false, true));

            // 完全抵銷傷害
            event.setAmount(0.0f);
            
            // 僅更新無敵冷卻
            data.setDawnInvincibleCooldown(currentTime);
            DarkKnightPlayerData.save(player, data);
            
            // 觸發裝備耐久損失
            damageArmor(player, 2);

            // 效果提示
            player.m_5661_(Component.m_237113_("§e黎明套激活：5秒无敌!"), true);
        }
        // 荊棘反彈判定
        else {
            // Thorns needs a living entity behind the damage source; otherwise nothing happens and
            // no cooldown or durability is spent. The reflected amount uses the damage read before
            // any change, so 8 damage sends 2 back.
            if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                // 反彈 25% 傷害
                float thornDamage = damage * 0.25f;
                attacker.m_6469_(player.m_269291_().m_269374_(player), thornDamage);
                
                // 僅更新荊棘反彈冷卻
                data.setDawnThornsCooldown(currentTime);
                DarkKnightPlayerData.save(player, data);
                
                // 觸發裝備耐久損失
                damageArmor(player, 2);

                // 效果提示
                player.m_5661_(Component.m_237113_("§c黎明套激活：荆棘反弹!"), true);
            }
        }
    }

    // ============ 腐敗套裝：2%額外傷害 + 10%免死 ============

    /**
     * 腐敗套裝攻擊額外傷害
     */
    @SubscribeEvent
    public static void onPlayerAttack(LivingHurtEvent event) {
        // 檢查攻擊者是否是玩家
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        // 檢查是否穿著腐敗套裝
        if (!isWearingFullCorruptedArmor(player)) return;

        // This handler has no m_5776_ check, and it runs independently of onPlayerHurt on the same
        // event type.
        LivingEntity target = event.getEntity();

        // 2% 機率觸發 (額外造成目標35%最大生命值傷害)
        if (Math.random() < 0.02) {
            // On a 2% roll the bonus is 35% of the target's m_21233_ value, which the comment
            // calls maximum health, added on top of the incoming amount. A value of 20 adds 7.
            float damage = target.m_21233_() * 0.35f;
            event.setAmount(event.getAmount() + damage);
            player.m_5661_(Component.m_237113_("§4腐败套激活：生命汲取!"), true);
        }
    }

    /**
     * 腐敗套裝致命傷免死
     */
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // 檢查死亡的是否是玩家
        if (!(event.getEntity() instanceof Player player)) return;

        // 檢查是否穿著腐敗套裝
        if (!isWearingFullCorruptedArmor(player)) return;

        if (player.m_9236_().m_5776_()) return;

        // 檢查冷卻 (7秒 = 140 ticks)
        DarkKnightPlayerData data = DarkKnightPlayerData.get(player);
        long currentTime = player.m_9236_().m_46467_();
        long immuneCd = data.getCorruptedImmuneCooldown();

        // 如果在冷卻期內，不觸發無敵
        if ((currentTime - immuneCd) < 140) {
            // Example: with the immunity stamped at 1000, a death at 1100 falls inside the
            // 140-tick window and proceeds; a death at 1140 reaches the 10% roll.
            return;
        }

        // 10% 機率觸發，取消死亡事件
        if (Math.random() < 0.10) {
            // Cancelling the death keeps the player alive, and health is then set to 1 so they are
            // not left at zero.
            event.setCanceled(true);

            // 恢復到1點生命值
            player.m_21153_(1.0f);
            // 給予5秒抗性提升 (amplifier 4)
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 4, false, false, true));

            // 更新冷卻
            data.setCorruptedImmuneCooldown(currentTime);
            DarkKnightPlayerData.save(player, data);
            
            // 觸發裝備耐久損失
            damageArmor(player, 2);

            // 效果提示
            player.m_5661_(Component.m_237113_("§4腐败套激活：无视死亡!"), true);
        }
    }

    /**
     * 裝備耐久損耗輔助方法
     */
    private static void damageArmor(Player player, int damage) {
        // Each non-empty stack from m_6168_ takes the given damage points. When the new value
        // would reach or pass the m_41776_ limit, the shard helper runs and one item is shrunk
        // away instead. At 498 of 500, adding 2 gives 500, so the piece breaks.
        for (ItemStack armor : player.m_6168_()) {
            if (!armor.m_41619_()) {
                int newDamage = armor.m_41773_() + damage;
                if (newDamage < armor.m_41776_()) {
                    armor.m_41721_(newDamage);
                } else {
                    // 耐久度歸零時，嘗試掉落碎片
                    ShardDropHelper.tryDropShard(player, armor.m_41720_());
                    // 物品損壞消失
                    armor.m_41774_(1);
                }
            }
        }
    }
}
