// Stand-in for Minecraft's LivingEntity: health, absorption, attributes, effects, equipment and the hurt/death/fall rules with their Forge events.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorption;
    private float lastHurt;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.m_22297_(type).createInstances();
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.MOVEMENT_SPEED).m_22266_(Attributes.f_22284_).m_22266_(Attributes.ARMOR_TOUGHNESS);
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }

    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public float m_6103_() { return absorption; }
    public void m_7911_(float amount) { this.absorption = Math.max(0.0F, amount); }
    public RandomSource m_217043_() { return random; }
    public boolean m_21224_() { return health <= 0.0F; }

    public void m_5634_(float amount) {
        // No LivingHealEvent is posted, unlike Forge, so handlers can neither change nor cancel
        // healing.
        if (health > 0.0F) m_21153_(health + amount);
    }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectEvent.Applicable check = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(check);
        if (check.getResult() == Event.Result.DENY) return false;
        MobEffectInstance existing = effects.get(effect.m_19544_());
        if (existing == null) {
            effects.put(effect.m_19544_(), effect);
            return true;
        }
        return existing.m_19558_(effect);
    }

    /**
     * Forge's cancellable MobEffectEvent.Remove is not posted here, and no MobEffectEvent.Added is
     * posted when m_7292_ adds an effect.
     */
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public void m_21190_(InteractionHand hand) { }

    public abstract ItemStack m_6844_(EquipmentSlot slot);

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Forge's LivingAttackEvent is never posted, and invulnerability, fire resistance, shields
        // and totems are not checked, so any hit that passes the cooldown lands and may kill.
        if (m_9236_().f_46443_ || m_21224_()) return false;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
        }
        if (m_21224_()) die(source);
        return true;
    }

    /** Forge's LivingHurtEvent, then absorption, then health (armour and enchantments are not modelled). */
    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0.0F) return;
        float left = Math.max(amount - absorption, 0.0F);
        m_7911_(absorption - (amount - left));
        if (left != 0.0F) m_21153_(health - left);
    }

    public void die(DamageSource source) {
        // Cancelling the death event changes nothing here; vanilla stops on it, and otherwise
        // marks the entity dead and drops loot, neither of which happens in this stub.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
    }

    /** Vanilla fall damage: ceil((distance - 3) * multiplier), after Forge's LivingFallEvent (host). */
    public boolean causeFallDamage(float distance, float multiplier) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage <= 0) return false;
        m_6469_(m_269291_().fall(), damage);
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        if (f_19802_ > 0) f_19802_--;
        // Expired effects are dropped without Forge's MobEffectEvent.Expired.
        effects.values().removeIf(e -> !e.tickDown());
        // Equipment changes update attribute modifiers but post no LivingEquipmentChangeEvent,
        // unlike Forge.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = m_6844_(slot);
            ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            if (ItemStack.m_150942_(now, before)) continue;
            if (!before.m_41619_()) before.m_41720_().getAttributeModifiers(slot, before).forEach((a, m) -> {
                AttributeInstance i = attributes.get(a);
                if (i != null) i.m_22120_(m.id());
            });
            if (!now.m_41619_()) now.m_41720_().getAttributeModifiers(slot, now).forEach((a, m) -> {
                AttributeInstance i = attributes.get(a);
                if (i != null && i.m_22111_(m.id()) == null) i.m_22118_(m);
            });
            lastEquipment.put(slot, now.m_41777_());
        }
    }
}
