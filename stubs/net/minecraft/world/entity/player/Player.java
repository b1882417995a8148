// Stand-in for Minecraft's Player: inventory, open menu, messages, drops and the use/attack paths with their Forge events.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    public AbstractContainerMenu f_36096_;
    /** Messages shown to this player, stacks dropped (host records). */
    public final List<Component> messages = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();
    private final Inventory inventory = new Inventory(this);
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.MOVEMENT_SPEED, 0.1F);
    }

    public String getName() { return name; }
    public Inventory m_150109_() { return inventory; }
    /**
     * Always false here; in Minecraft this follows the player's game mode.
     */
    public boolean m_7500_() { return false; }

    /** The inventory slot behind an equipment slot: the selected hotbar slot, 36-39 armour, 40 offhand. */
    private int inventorySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.f_35977_;
            case OFFHAND -> 40;
            default -> 36 + slot.m_20749_();
        };
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return inventory.m_8020_(inventorySlot(slot));
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        inventory.m_6836_(inventorySlot(slot), stack);
    }

    @Override public Iterable<ItemStack> m_6168_() { return inventory.f_35975_; }
    @Override public Iterable<ItemStack> m_6167_() { return List.of(m_21205_(), m_21206_()); }

    /**
     * includeThrowerName is ignored here, and the entity gets no thrower, pickup delay or throw
     * motion, all of which Minecraft's Player.drop sets.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        dropped.add(stack);
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.3, m_20189_(), stack);
        if (!m_9236_().f_46443_) m_9236_().m_7967_(entity);
        return entity;
    }

    public void m_36220_(ResourceLocation stat) { }
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    public OptionalInt m_5893_(MenuProvider provider) { return OptionalInt.empty(); }

    /** Closes the open menu as vanilla does when the screen closes (host). */
    public void closeContainer() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        f_36096_ = null;
    }

    public boolean m_36298_(BlockState state) {
        return !state.m_60834_() || m_21205_().m_41720_().isCorrectToolForDrops(m_21205_(), state);
    }

    /**
     * Only the held item's destroy speed is used; Forge's Player.getDigSpeed also applies
     * efficiency, haste, fatigue, water and airborne penalties and fires the BreakSpeed event.
     */
    public float getDigSpeed(BlockState state, BlockPos pos) { return m_21205_().m_41691_(state); }

    /**
     * Unlike Minecraft, no stillValid check runs here, so tick never closes an open menu.
     */
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        inventory.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** Melee attack (vanilla Player.attack): AttackEntityEvent, the hit, then the held item's hurtEnemy (host). */
    public void attack(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        boolean hurt = target.m_6469_(m_269291_().playerAttack(this), (float) m_21133_(Attributes.f_22281_));
        if (hurt && target instanceof LivingEntity living && !m_21205_().m_41619_()) {
            m_21205_().m_41720_().m_7579_(m_21205_(), living, this);
        }
    }

    /** Right-click on a block (vanilla useItemOn with Forge's onItemUseFirst): item first, block use, then the item's useOn (host). */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        // No Forge RightClickBlock event is posted before the item's first use here, unlike the
        // server's useItemOn.
        ItemStack stack = m_21120_(hand);
        UseOnContext context = new UseOnContext(m_9236_(), this, hand, stack, hit);
        InteractionResult result = stack.m_41720_().onItemUseFirst(stack, context);
        if (result != InteractionResult.PASS) return result;
        boolean bypass = m_6144_() && !(m_21205_().m_41619_() && m_21206_().m_41619_());
        if (!bypass) {
            result = m_9236_().m_8055_(hit.m_82425_()).m_60664_(m_9236_(), this, hand, hit);
            if (result.m_19077_()) return result;
        }
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().m_6225_(context);
    }

    /** Right-click in the air: Forge's RightClickItem; plain items do nothing more, cancelled or not (host). */
    public InteractionResult useItem(InteractionHand hand) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, hand));
        return InteractionResult.PASS;
    }
}
