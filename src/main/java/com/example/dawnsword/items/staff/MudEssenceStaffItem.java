/*
 * Gives a staff item that returns TOOL_SPEED as its m_8102_ value for blocks in any of four block
 * tags, and keeps all of its settings in the stack's NBT through StaffNbt. A plain right-click is
 * handed to a temporary stack of a vanilla item, chosen by the stored right-click mode. While that
 * forwarded use runs, the stored form is set to HOE or SHOVEL and then set back to NORMAL, so the
 * form property can show the action. A right-click that passes the player's m_6144_ check instead
 * toggles the mode, and only when m_5776_ is false. The tooltip reads the same NBT values, and
 * initializeClient installs a custom renderer.
 */
package com.example.dawnsword.items.staff;

import com.example.dawnsword.client.render.MudEssenceStaffRenderer;
import com.example.dawnsword.items.ModItems;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class MudEssenceStaffItem extends Item {

    public static final int MAX_DURABILITY = 80_000;
    /**
     * Returned by m_8102_ only for blocks that pass isStaffEffectiveBlock; every other block gets
     * 1.0F.
     */
    public static final float TOOL_SPEED = 27.0F;
    public static final int ENCHANTMENT_VALUE = 20;

    public MudEssenceStaffItem(Properties properties) {
        super(properties);
    }

    /**
     * StaffForm.fromBlock tests the same four tags in the same order, so a change to one list
     * should be made to the other to keep the two in step.
     */
    private static boolean isStaffEffectiveBlock(BlockState state) {
        return state.m_204336_(BlockTags.f_144282_)
                || state.m_204336_(BlockTags.f_144280_)
                || state.m_204336_(BlockTags.f_144283_)
                || state.m_204336_(BlockTags.f_144281_);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        return isStaffEffectiveBlock(state) ? TOOL_SPEED : 1.0F;
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        // Uses the same tag test as the speed, so the staff counts as the correct tool exactly
        // where it also gets TOOL_SPEED.
        return isStaffEffectiveBlock(state);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Each hit costs one durability point, and the callback is always given MAIN_HAND, whereas
        // m_6225_ passes the context's own hand.
        stack.m_41622_(1, attacker, entity -> entity.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        // Only a stack matching ModItems.EARTH_ESSENCE repairs the staff; toRepair is not
        // inspected.
        return repair.m_150930_(ModItems.EARTH_ESSENCE.get());
    }

    @Override
    public int m_6473_() {
        return ENCHANTMENT_VALUE;
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        Player player = context.m_43723_();
        // A null player, or one that fails the m_6144_ check, gets PASS so normal use goes on.
        // Otherwise the mode flips once, only when m_5776_ is false, while both sides return the
        // same m_19078_ result.
        if (player == null || !player.m_6144_()) {
            return InteractionResult.PASS;
        }
        if (!context.m_43725_().m_5776_()) {
            toggleRightClickMode(player, stack);
        }
        return InteractionResult.m_19078_(context.m_43725_().m_5776_());
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        Level level = context.m_43725_();
        if (player == null) {
            return InteractionResult.PASS;
        }
        ItemStack stack = context.m_43722_();
        // This is the same toggle as in onItemUseFirst, so a click that passes m_6144_ and reaches
        // this method also flips the mode instead of using a tool.
        if (player.m_6144_()) {
            if (!level.m_5776_()) {
                toggleRightClickMode(player, stack);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }
        // The mode defaults to HOE when the stack has no stored flag.
        StaffRightClickMode mode = StaffNbt.getRightClickMode(stack);
        long gameTime = level.m_46467_();

        // Switch the visible form only for the duration of the delegated tool action
        StaffNbt.setForm(stack, mode == StaffRightClickMode.HOE ? StaffForm.HOE : StaffForm.SHOVEL, gameTime);
        // The form is written before the delegated call and reset after it, and both writes use
        // the same gameTime. If delegateVanillaTool throws, the reset is never reached, so the
        // stack keeps HOE or SHOVEL.
        InteractionResult result = delegateVanillaTool(context, mode);
        StaffNbt.setForm(stack, StaffForm.NORMAL, gameTime);

        // Durability is taken only when the delegated result passes m_19077_ and m_5776_ is false,
        // so a rejected use costs nothing.
        if (result.m_19077_() && !level.m_5776_()) {
            stack.m_41622_(1, player, entity -> entity.m_21190_(context.m_43724_()));
        }
        return result;
    }

    /**
     * Builds a new stack of the vanilla item picked by mode, and a hit result rebuilt from the
     * original context with its last flag false. It then calls that item's own m_6225_. Any change
     * the vanilla logic makes to the temporary stack is lost, which is why m_6225_ charges
     * durability to the staff itself.
     */
    private InteractionResult delegateVanillaTool(UseOnContext context, StaffRightClickMode mode) {
        Item vanillaTool = mode == StaffRightClickMode.HOE ? Items.f_42397_ : Items.f_42389_;
        ItemStack toolStack = new ItemStack(vanillaTool);
        BlockHitResult hitResult = new BlockHitResult(
                context.m_43720_(),
                context.m_43719_(),
                context.m_8083_(),
                false
        );
        UseOnContext toolContext = new UseOnContext(
                context.m_43725_(),
                context.m_43723_(),
                context.m_43724_(),
                toolStack,
                hitResult
        );
        return vanillaTool.m_6225_(toolContext);
    }

    /**
     * Changes the stack in place through StaffNbt, then sends the new mode's message key in yellow
     * to the player.
     */
    public static void toggleRightClickMode(Player player, ItemStack stack) {
        StaffRightClickMode newMode = StaffNbt.toggleRightClickMode(stack);
        player.m_5661_(
                Component.m_237115_(newMode.getMessageKey())
                        .m_130940_(ChatFormatting.YELLOW),
                true
        );
    }

    /**
     * The chain_on and chain_off keys here are also used by the tooltip, so renaming them means
     * changing both places.
     */
    public static void toggleChainMining(Player player, ItemStack stack) {
        boolean enabled = StaffNbt.toggleChainMining(stack);
        player.m_5661_(
                Component.m_237115_(enabled ? "message.dawnsword.staff.chain_on"
                                : "message.dawnsword.staff.chain_off")
                        .m_130940_(ChatFormatting.YELLOW),
                true
        );
    }

    /**
     * Lines are added after the superclass lines in a fixed order, and the mode and chain state
     * are passed as translated arguments into format keys.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_("tooltip.dawnsword.staff.desc")
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("tooltip.dawnsword.staff.speed")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_(
                        "tooltip.dawnsword.staff.right_click_mode",
                        Component.m_237115_(StaffNbt.getRightClickMode(stack).getMessageKey())
                ).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_(
                        "tooltip.dawnsword.staff.chain_mining",
                        Component.m_237115_(StaffNbt.isChainMiningEnabled(stack)
                                ? "message.dawnsword.staff.chain_on"
                                : "message.dawnsword.staff.chain_off")
                ).m_130940_(ChatFormatting.GRAY));
        int total = StaffNbt.getChainMinedTotal(stack);
        // The total line shows only once at least one block has been counted; a missing tag reads
        // as 0 and hides it.
        if (total > 0) {
            tooltip.add(Component.m_237110_(
                            "tooltip.dawnsword.staff.chain_mined_total", total
                    ).m_130940_(ChatFormatting.GRAY));
        }
        tooltip.add(Component.m_237115_("tooltip.dawnsword.staff.key_hint")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Returns without registering anything outside the client distribution, so
        // MudEssenceStaffRenderer is referenced only on the client.
        if (!FMLEnvironment.dist.isClient()) {
            return;
        }
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return MudEssenceStaffRenderer.INSTANCE;
            }
        });
    }
}
