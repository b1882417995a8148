/*
 * Drives a staff item through server-side events, keeping its form and timing in the stack's NBT
 * through StaffNbt, stamped with the level's game time. Left-clicking a block sets the staff's
 * form from that block, and sneak right-click toggles its right-click mode. Breaking a block with
 * the staff in the main hand optionally chain-breaks matching blocks around that position and then
 * resets the form. A throttled player tick resets forms that have been active longer than the
 * timeout, reading the switch tick that the other handlers write. The static CHAINING flag spans
 * one chain run, so any break event fired during that run is ignored by onBlockBreak.
 */
package com.example.dawnsword.events;

import com.example.dawnsword.items.ModItems;
import com.example.dawnsword.items.staff.MudEssenceStaffItem;
import com.example.dawnsword.items.staff.StaffForm;
import com.example.dawnsword.items.staff.StaffNbt;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dawnsword")
public class MudEssenceStaffHandler {

    /** 连锁挖掘递归防护标志 */
    private static boolean CHAINING = false;

    /** 链式范围偏移：-1 ~ 2 → 4x4x4 */
    private static final int CHAIN_RANGE_MIN_OFFSET = -1;
    /**
     * Offsets -1 to 2 on each axis give 4×4×4 = 64 positions, or 63 after skipping the center. The
     * box is off-center: one block toward negative and two toward positive on every axis.
     */
    private static final int CHAIN_RANGE_MAX_OFFSET = 2;

    /** 粒子节流：每 N 个方块触发一次破坏粒子 */
    private static final int PARTICLE_THROTTLE = 8;

    /** 形态超时：10s（200 游戏刻），超过此时间由玩家 tick 检查恢复默认 */
    private static final long FORM_TIMEOUT_TICKS = 200L;

    /** 超时检查节流：每 20 刻（1s）最多执行一次遍历 */
    private static final int TICK_THROTTLE = 20;

    // ==================== 左键识别：自动形态切换 ====================

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (event.getLevel().m_5776_()) return;

        ItemStack stack = event.getItemStack();
        if (!stack.m_150930_(ModItems.MUD_ESSENCE_STAFF.get())) return;

        // 获取当前形态并识别目标方块
        StaffForm current = StaffNbt.getForm(stack);
        // The switch tick is written only when the form actually changes, so repeated clicks on
        // the same kind of block do not extend the timeout.
        StaffForm target = StaffForm.fromBlock(event.getLevel().m_8055_(event.getPos()));

        if (target != current) {
            StaffNbt.setForm(stack, target, event.getLevel().m_46467_());
        }
    }

    // ==================== 方块破坏：自动连锁 + 恢复默认形态 ====================

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (CHAINING) return; // 防止连锁破坏过程中递归触发

        Player player = event.getPlayer();
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        // Only the main-hand item counts; a staff in the off hand neither chains nor resets its
        // form.
        ItemStack staff = serverPlayer.m_21205_();
        if (!staff.m_150930_(ModItems.MUD_ESSENCE_STAFF.get())) return;

        ServerLevel level = (ServerLevel) event.getLevel();
        long gameTime = level.m_46467_();

        // 自动连锁：仅在自动连锁开启时执行
        if (StaffNbt.isChainMiningEnabled(staff)) {
            // The state carried by the event, the block being broken at centerPos, sets the block
            // type to match.
            executeChainMining(serverPlayer, staff, level, event.getPos(), event.getState());
        }

        // 连锁之后将形态恢复默认：无论连锁是否开启，破坏完成后形态都回到默认
        if (StaffNbt.getForm(staff) != StaffForm.NORMAL) {
            StaffNbt.setForm(staff, StaffForm.NORMAL, gameTime);
        }
    }

    // ==================== 连锁挖掘核心 ====================

    /**
     * 以 centerPos 为基准，在 4x4x4 范围内遍历，
     * 寻找与 targetState 相同的方块进行连锁破坏。
     * 破坏前先将掉落物加入玩家背包，减少掉落物实体。
     * 中心位置由 BreakEvent 正常处理，不在此重复处理。
     */
    private static void executeChainMining(ServerPlayer player, ItemStack staff,
                                           ServerLevel level,
                                           BlockPos centerPos, BlockState targetState) {
        // The flag is set before the try, so finally clears it even when a break or loot roll
        // throws.
        CHAINING = true;
        try {
            Block targetBlock = targetState.m_60734_();
            int brokenCount = 0;
            boolean hitDurabilityLimit = false;

            // The !hitDurabilityLimit guards on all three loops let the inner break end the whole
            // scan, since break alone exits only the z loop.
            for (int x = CHAIN_RANGE_MIN_OFFSET; x <= CHAIN_RANGE_MAX_OFFSET && !hitDurabilityLimit; x++) {
                for (int y = CHAIN_RANGE_MIN_OFFSET; y <= CHAIN_RANGE_MAX_OFFSET && !hitDurabilityLimit; y++) {
                    for (int z = CHAIN_RANGE_MIN_OFFSET; z <= CHAIN_RANGE_MAX_OFFSET && !hitDurabilityLimit; z++) {
                        // Positions are visited x outermost, then y, then z, so when durability
                        // runs out the matching blocks left standing are those later in this
                        // order.
                        BlockPos pos = centerPos.m_7918_(x, y, z);
                        if (pos.equals(centerPos)) continue; // 中心位置由外层处理

                        // 每次循环检查剩余耐久
                        if (staff.m_41776_() - staff.m_41773_() <= 0) {
                            // Remaining durability is max damage minus current damage. It is
                            // checked at every position, matching or not, before any block is
                            // touched.
                            hitDurabilityLimit = true;
                            break;
                        }

                        BlockState state = level.m_8055_(pos);
                        // 只链接同种方块，且方块可以被破坏（硬度 >= 0 且无方块实体）
                        if (state.m_60713_(targetBlock)
                                && state.m_60800_(level, pos) >= 0.0f
                                && !state.m_155947_()) {

                            // 先将掉落物收到玩家背包，防止产生掉落物实体
                            collectDropsToInventory(player, staff, level, pos, state);

                            // 破坏方块但不掉落（防止与手动收集重复掉落）
                            level.m_46953_(pos, false, player);

                            // 逐格扣除 1 点耐久
                            staff.m_41622_(1, player,
                                    p -> p.m_21190_(InteractionHand.MAIN_HAND));

                            // brokenCount counts only blocks actually broken. With
                            // PARTICLE_THROTTLE 8, the 8th, 16th and later multiples show
                            // particles, so a run with fewer than 8 breaks shows none from this
                            // loop.
                            brokenCount++;
                            // The statistic grows by one per block, so a run cut short still
                            // records the blocks it did break.
                            StaffNbt.addChainMinedBlocks(staff, 1);

                            // 节流粒子特效：每 N 个方块触发一次
                            if (brokenCount % PARTICLE_THROTTLE == 0) {
                                level.m_46796_(2001, pos, Block.m_49956_(state));
                            }
                        }
                    }
                }
            }

            // Stamped after every run with chain mining enabled, even one that broke nothing.
            StaffNbt.setLastChainMineTick(staff, level.m_46467_());

            // 耐久不足导致连锁提前终止时，通知玩家
            if (hitDurabilityLimit) {
                // The message is sent only when the scan stopped on durability, not when it simply
                // found no matching blocks.
                player.m_5661_(
                        Component.m_237115_("message.dawnsword.staff.chain_no_durability")
                                .m_130940_(ChatFormatting.YELLOW), true);
            }
        } finally {
            CHAINING = false;
        }
    }

    /**
     * 将目标块的 loot table 掉落物收集到玩家背包（背包满则掉到地上）。
     * 不消耗耐久，耐久由调用方逐格扣除。
     */
    private static void collectDropsToInventory(ServerPlayer player, ItemStack staff,
                                                 ServerLevel level, BlockPos pos,
                                                 BlockState state) {
        // 构建 LootParams：包含 ORIGIN=方块中心、TOOL=法杖（影响 Fortune/Silk Touch）
        LootParams.Builder lootBuilder = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
                .m_287286_(LootContextParams.f_81463_, staff);

        // Loot is rolled with the staff as tool and the block center as origin. Any stack the
        // inventory call rejects is passed to the drop call instead.
        for (ItemStack drop : state.m_287290_(lootBuilder)) {
            if (!player.m_150109_().m_36054_(drop)) {
                // 背包满则掉到地上，避免道具丢失
                player.m_36176_(drop, false);
            }
        }
    }

    // ==================== Shift + 右键切换右键模式 ====================

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;
        // 只处理 Shift + 右键
        if (!player.m_6144_()) return;

        ItemStack stack = event.getItemStack();
        // Cancelling after the toggle means a sneak right-click with the staff does not go on to
        // its normal use.
        if (!stack.m_150930_(ModItems.MUD_ESSENCE_STAFF.get())) return;

        // 切换右键模式
        MudEssenceStaffItem.toggleRightClickMode(player, stack);
        // 取消事件，防止其他交互
        event.setCanceled(true);
    }

    // ==================== 玩家Tick：超时恢复形态 ====================

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Filtering on END means the check runs once per player tick instead of once for each
        // phase.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        // 节流：每 TICK_THROTTLE 刻最多执行一次
        if (player.f_19797_ % TICK_THROTTLE != 0) return;

        // With at most one check per 20 ticks, a form can stay up to about 19 ticks past the
        // timeout before it is reset.
        long gameTime = player.m_9236_().m_46467_();

        // 遍历玩家手持与盔甲栏，将超过 FORM_TIMEOUT_TICKS 的法杖形态恢复默认
        for (ItemStack stack : player.m_6167_()) {
            if (!stack.m_150930_(ModItems.MUD_ESSENCE_STAFF.get())) continue;
            if (StaffNbt.getForm(stack) == StaffForm.NORMAL) continue;
            // The comparison is strict: for a switch at tick 1000, the reset happens at the first
            // check where gameTime is 1201 or later.
            long activateTick = StaffNbt.getFormSwitchTick(stack);
            if (gameTime - activateTick > FORM_TIMEOUT_TICKS) {
                StaffNbt.setForm(stack, StaffForm.NORMAL, gameTime);
            }
        }
    }
}
