/*
 * Keeps the creation leggings' scaling bonuses in sync with MudData and adds an extra hit and a
 * void-death restore. While the leggings are worn, the tick handler rebuilds the armor and
 * knockback-resistance modifiers every 20 ticks from the creation dirt count via MudFormulas, and
 * it removes both modifiers whenever the leggings are off. Attacks on Enemy targets deal an extra
 * hit of attack damage times a dirt-based rate and heal the player by the same amount when it
 * lands. A void death caches a copy of the leggings by player UUID, and onPlayerClone takes that
 * copy on respawn and gives it back unless the new inventory already holds one.
 */
package com.example.dawnsword.events;

import com.example.dawnsword.capability.MudData;
import com.example.dawnsword.items.armor.CreationMudArmorItem;
import com.example.dawnsword.mud.MudFormulas;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 創世煲褲事件處理器
 */
@Mod.EventBusSubscriber(modid = "dawnsword")
public class CreationMudHandler {

    // 刷新護甲加成的間隔（每20 tick刷新一次）
    private static final int ARMOR_REFRESH_INTERVAL_TICKS = 20;
    /**
     * These names only label the modifiers; they are looked up and removed by the UUIDs from
     * CreationMudArmorItem.
     */
    private static final String DIRT_ARMOR_MODIFIER_NAME = "Creation mud dirt armor bonus";
    private static final String DIRT_KNOCKBACK_RES_MODIFIER_NAME = "Creation mud dirt knockback resistance bonus";

    /**
     * 玩家Tick事件 - 處理髒土護甲加成和擊退抗性加成
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Player player = event.player;
        if (player.m_9236_().f_46443_) {
            return;
        }

        // 檢查是否穿著創世煲褲
        if (!CreationMudArmorItem.isWearingCreationLeggings(player)) {
            // 移除護甲屬性加成
            removeDirtArmorModifier(player);
            // Runs on every tick without the leggings, so the bonuses disappear on the tick they
            // come off rather than at the next 20-tick refresh.
            removeKnockbackResistanceModifier(player);
            return;
        }

        // 每秒一次更新髒土護甲加成和擊退抗性加成
        if (player.f_19797_ % ARMOR_REFRESH_INTERVAL_TICKS == 0) {
            MudData data = MudData.get(player);
            updateDirtArmorModifier(player, data);
            updateKnockbackResistanceModifier(player, data);
        }
    }

    /**
     * 玩家攻擊事件 - 處理創世煲褲的真實傷害效果
     */
    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        // 只在服務器端處理
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }

        Player player = event.getEntity();
        
        // 檢查是否穿著創世煲褲
        if (!CreationMudArmorItem.isWearingCreationLeggings(player)) {
            return;
        }

        Entity targetEntity = event.getTarget();
        
        // 如果攻擊的是末影龍身體部分，轉為攻擊主體龍實體
        if (targetEntity instanceof EnderDragonPart dragonPart) {
            // Redirecting a dragon part to its parent lets the Enemy check and the extra damage
            // reach the dragon itself.
            targetEntity = dragonPart.getParent();
        }

        if (!(targetEntity instanceof LivingEntity target)) {
            return;
        }

        // 僅對敵對生物生效
        if (!isHostileEntity(target)) {
            return;
        }

        // 獲取泥土數據
        MudData data = MudData.get(player);
        int creationDirt = data.getCreationDirtCount();
        double rate = MudFormulas.getCreationTrueDamageRate(creationDirt);

        // A rate of zero or less from the formula for this dirt count ends the handler before any
        // damage is dealt.
        if (rate <= 0) {
            return;
        }

        // 不取消事件，讓原版傷害正常發生

        // 計算真實傷害 = 玩家攻擊力 * 傷害比例
        float attackDamage = (float) player.m_21133_(Attributes.f_22281_);
        // Example: an attack attribute of 10 with a rate of 0.2 gives 2 extra damage.
        float trueDamage = (float) (attackDamage * rate);

        if (trueDamage <= 0) {
            return;
        }

        // 為了對抗 Minecraft 的無敵幀（Invulnerable Time），我們需要：
        // 1. 備份原始無敵幀計數
        // 2. 重置目標為零無敵幀
        // 3. 對其施加真實傷害
        // 4. 恢復原始無敵幀
        int previousInvulnerableTime = target.f_19802_;
        // The event is left uncancelled, so the normal attack still follows. Restoring the saved
        // value afterwards means that hit sees the target's original invulnerable time.
        target.f_19802_ = 0;

        DamageSource trueDamageSource = player.m_269291_().m_287172_();
        boolean applied = target.m_6469_(trueDamageSource, trueDamage);

        // 恢復無敵幀
        target.f_19802_ = previousInvulnerableTime;

        // Healing depends on the boolean from m_6469_, so a rejected hit heals nothing, while a
        // 2-damage hit heals 2.
        if (applied) {
            // 恢復等量生命值
            player.m_5634_(trueDamage);
        }
    }

    /**
     * 判斷是否為敵對生物
     */
    private static boolean isHostileEntity(LivingEntity target) {
        // 只對敵對生物（如僵屍、骷髏、蜘蛛等）生效
        return target instanceof Enemy;
    }

    /**
     * 更新髒土護甲加成屬性
     */
    private static void updateDirtArmorModifier(Player player, MudData data) {
        AttributeInstance armorAttribute = player.m_21051_(Attributes.f_22284_);

        if (armorAttribute == null) {
            return;
        }

        // 移除舊修飾符
        armorAttribute.m_22120_(CreationMudArmorItem.DIRT_ARMOR_MODIFIER_UUID);

        // 計算新修飾符並添加
        int bonus = MudFormulas.getCreationArmorBonusFromDirt(data.getCreationDirtCount());
        // Removing before adding leaves at most one modifier under the UUID, holding the current
        // value; a bonus of 0 leaves none.
        if (bonus > 0) {
            AttributeModifier modifier = new AttributeModifier(
                CreationMudArmorItem.DIRT_ARMOR_MODIFIER_UUID,
                DIRT_ARMOR_MODIFIER_NAME,
                bonus,
                AttributeModifier.Operation.ADDITION
            );
            armorAttribute.m_22118_(modifier);
        }
    }

    /**
     * 移除髒土護甲加成屬性
     */
    private static void removeDirtArmorModifier(Player player) {
        AttributeInstance armorAttribute = player.m_21051_(Attributes.f_22284_);

        if (armorAttribute == null) {
            return;
        }

        // Removal is skipped when no modifier with that UUID is present.
        if (armorAttribute.m_22111_(CreationMudArmorItem.DIRT_ARMOR_MODIFIER_UUID) != null) {
            armorAttribute.m_22120_(CreationMudArmorItem.DIRT_ARMOR_MODIFIER_UUID);
        }
    }

    /**
     * 更新擊退抗性加成屬性
     */
    private static void updateKnockbackResistanceModifier(Player player, MudData data) {
        AttributeInstance knockbackRes = player.m_21051_(Attributes.f_22278_);

        if (knockbackRes == null) {
            return;
        }

        // 移除舊修飾符以防萬一
        knockbackRes.m_22120_(CreationMudArmorItem.CREATION_KNOCKBACK_RES_MOD_UUID);

        // 計算新修飾符並添加
        double bonus = MudFormulas.getCreationKnockbackResistanceFromDirt(data.getCreationDirtCount());
        // The knockback bonus is added as the formula's double unchanged, and zero or less leaves
        // no modifier.
        if (bonus > 0) {
            AttributeModifier modifier = new AttributeModifier(
                CreationMudArmorItem.CREATION_KNOCKBACK_RES_MOD_UUID,
                DIRT_KNOCKBACK_RES_MODIFIER_NAME,
                bonus,
                AttributeModifier.Operation.ADDITION
            );
            knockbackRes.m_22118_(modifier);
        }
    }

    /**
     * 移除擊退抗性加成屬性
     */
    private static void removeKnockbackResistanceModifier(Player player) {
        AttributeInstance knockbackRes = player.m_21051_(Attributes.f_22278_);

        if (knockbackRes == null) {
            return;
        }

        if (knockbackRes.m_22111_(CreationMudArmorItem.CREATION_KNOCKBACK_RES_MOD_UUID) != null) {
            knockbackRes.m_22120_(CreationMudArmorItem.CREATION_KNOCKBACK_RES_MOD_UUID);
        }
    }

    /**
     * 防止玩家掉入虛空死亡而丟失創世煲褲
     */
    
    // 緩存死亡時的煲褲物品
    private static final Map<UUID, ItemStack> VOID_DEATH_LEGGINGS = new ConcurrentHashMap<>();

    /**
     * Entries are keyed by player UUID and stay in the static ConcurrentHashMap until
     * onPlayerClone removes them. A second void death before respawn replaces the earlier copy.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }

        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        // 檢查是否是虛空死亡
        if (!event.getSource().m_276093_(DamageTypes.f_268724_)) {
            return;
        }

        // 檢查是否穿著創世煲褲
        if (!CreationMudArmorItem.isWearingCreationLeggings(player)) {
            // Only void deaths of players wearing the leggings are cached, and the stored stack is
            // an m_41777_ result taken from the legs slot at death time.
            return;
        }

        // 保存一份煲褲以便重生後放回
        VOID_DEATH_LEGGINGS.put(player.m_20148_(), player.m_6844_(EquipmentSlot.LEGS).m_41777_());
    }

    /**
     * 玩家重生時恢復煲褲
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only clones caused by death read the cache. The entry is removed as it is read, so each
        // cached copy is restored at most once.
        if (!event.isWasDeath()) {
            return;
        }

        Player player = event.getEntity();
        ItemStack cached = VOID_DEATH_LEGGINGS.remove(player.m_20148_());
        
        // No entry or an empty stack means there is nothing to restore. If the inventory cannot
        // take the copy, it is dropped at the player instead.
        if (cached == null || cached.m_41619_()) {
            return;
        }

        // 檢查新實例中是否已經有創世煲褲（從keepInventory刷入）
        if (playerHasCreationLeggings(player)) {
            // 已有，無需加入
            return;
        }

        // 加入這個副本到背包
        if (!player.m_150109_().m_36054_(cached)) {
            // 如果無法加入，在玩家位置丟出物品
            player.m_36176_(cached, false);
        }
    }

    /**
     * 檢查玩家背包中是否有創世煲褲
     */
    private static boolean playerHasCreationLeggings(Player player) {
        // Scans every slot index the inventory reports and matches any CreationMudArmorItem, not
        // only leggings. A match discards the cached copy, which has already been taken out of the
        // map.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41720_() instanceof CreationMudArmorItem) {
                return true;
            }
        }
        return false;
    }
}
