/*
 * Keeps per-player mud state topped up and mirrored to the client. On login and dimension change
 * it sends a full sync. On every 100th player tick it refills either the creation buffer, or, for
 * the full mud essence set, the ordinary dirt count and a max-health modifier derived from it.
 * Refills are capped at the matching capacity, and a packet is sent only when MudData reports that
 * capacity or dirt changed since the last check, which also clears those flags. MudEssenceHandler
 * calls syncToClient after an emergency.
 */
package com.example.dawnsword.events;

import com.example.dawnsword.capability.MudData;
import com.example.dawnsword.items.armor.CreationMudArmorItem;
import com.example.dawnsword.items.armor.MudEssenceArmorItem;
import com.example.dawnsword.mud.MudFormulas;
import com.example.dawnsword.network.MudNetwork;
import com.example.dawnsword.network.SyncMudDataPacket;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * 泥土补充事件处理器
 * 职责：在玩家登录/维度切换时同步数据，tick 周期性补充泥量、更新血量属性
 */
@Mod.EventBusSubscriber(modid = "dawnsword")
public class MudSupplementHandler {

    /**
     * A fixed UUID lets updateHealthAttribute and removeHealthModifier find the same modifier
     * across ticks and logins.
     */
    public static final UUID MUD_HEALTH_UUID = UUID.fromString("7a3f8b2c-1d4e-4f5a-9b6c-8d7e0f1a2b3c");
    private static final String MODIFIER_NAME = "Mud Essence Health Bonus";
    private static final long SUPPLEMENT_INTERVAL_TICKS = 100L;

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        syncMudDataIfServer(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        syncMudDataIfServer(event.getEntity());
    }

    private static void syncMudDataIfServer(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            syncToClient(serverPlayer, MudData.get(serverPlayer));
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;
        // The supplement runs at player ticks 100, 200 and so on; tick 0 is excluded even though 0
        // % 100 == 0.
        if (player.f_19797_ % SUPPLEMENT_INTERVAL_TICKS != 0 || player.f_19797_ <= 0) return;

        MudData data = MudData.get(player);

        // 优先走创界泥护腿分支
        if (CreationMudArmorItem.isWearingCreationLeggings(player)) {
            // The early return means the full-set check and the health bonus are skipped while the
            // leggings are worn.
            applyCreationSupplement(player, data);
            return;
        }

        if (!MudEssenceArmorItem.isWearingFullSet(player)) {
            // Removing the modifier when the set is incomplete stops the bonus from outlasting the
            // armor; no dirt is added and no sync is sent.
            removeHealthModifier(player);
            return;
        }

        supplementDirt(data);
        updateHealthAttribute(player, data);

        // Both flags are read into locals first so each one is cleared. Writing them inside the if
        // with || would short-circuit and leave the second flag set.
        boolean capacityChanged = data.checkAndClearCapacityChanged();
        boolean dirtCountChanged = data.checkAndClearDirtCountChanged();
        if ((capacityChanged || dirtCountChanged) && player instanceof ServerPlayer serverPlayer) {
            syncToClient(serverPlayer, data);
        }
    }

    /**
     * 创界泥护腿自动补充：每 100 tick 按容量计算补充量并补充泥块，
     * 同时移除血量加成。
     */
    private static void applyCreationSupplement(Player player, MudData data) {
        int capacity = data.getCreationMaxCapacity();
        int supplement = MudFormulas.getCreationAutoReplenish(capacity);
        if (supplement > 0) {
            int current = data.getCreationDirtCount();
            // The refill caps at capacity: capacity 1000, current 980 and supplement 50 give 1000.
            // A count already above capacity is lowered to capacity.
            int newCount = Math.min(current + supplement, capacity);
            data.setCreationDirtCount(newCount);
        }
        // 护腿不提供血量加成
        removeHealthModifier(player);

        // 检查变更并同步
        boolean capacityChanged = data.checkAndClearCreationCapacityChanged();
        boolean dirtCountChanged = data.checkAndClearCreationDirtCountChanged();
        if ((capacityChanged || dirtCountChanged) && player instanceof ServerPlayer serverPlayer) {
            syncToClient(serverPlayer, data);
        }
    }

    private static void supplementDirt(MudData data) {
        int supplement = MudFormulas.getSupplementAmount(data.getMaxCapacity());
        if (supplement > 0) {
            int current = data.getDirtCount();
            int newCount = Math.min(current + supplement, data.getMaxCapacity());
            data.setDirtCount(newCount);
        }
    }

    private static void updateHealthAttribute(Player player, MudData data) {
        AttributeInstance instance = player.m_21051_(Attributes.f_22276_);
        if (instance == null) return;
        // Removing first keeps a single modifier under this UUID, and when the bonus is zero no
        // modifier remains.
        instance.m_22120_(MUD_HEALTH_UUID);
        double bonus = MudFormulas.getHealthBonus(data.getDirtCount());
        if (bonus > 0.0) {
            AttributeModifier modifier = new AttributeModifier(
                    MUD_HEALTH_UUID, MODIFIER_NAME, bonus, AttributeModifier.Operation.ADDITION);
            instance.m_22118_(modifier);
        }
    }

    private static void removeHealthModifier(Player player) {
        AttributeInstance instance = player.m_21051_(Attributes.f_22276_);
        if (instance == null) return;
        if (instance.m_22111_(MUD_HEALTH_UUID) != null) {
            instance.m_22120_(MUD_HEALTH_UUID);
        }
    }

    public static void syncToClient(ServerPlayer player, MudData data) {
        // A last-trigger tick of 0 counts as never triggered and sends 0. Otherwise the cooldown
        // end is the trigger tick plus the cooldown, e.g. 5000 + 1200 = 6200.
        long lastTick = data.getLastEmergencyTriggerCreationTick();
        long creationCdUntil = (lastTick > 0L)
                ? lastTick + MudFormulas.getCreationEmergencyCooldown()
                : 0L;
        // Argument order must match the SyncMudDataPacket constructor: the ordinary capacity,
        // dirt, emergency end and cooldown end, then the same four for the creation fields.
        MudNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SyncMudDataPacket(
                        data.getMaxCapacity(),
                        data.getDirtCount(),
                        data.getEmergencyUntil(),
                        data.getEmergencyCooldownUntil(),
                        data.getCreationMaxCapacity(),
                        data.getCreationDirtCount(),
                        data.getEmergencyUntilCreation(),
                        creationCdUntil
                )
        );
    }
}
