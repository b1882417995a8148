// Stand-in for Minecraft's ArmorItem: armour of one type whose modifiers apply in its slot.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.UUID;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArmorItem extends Item {
    private static final UUID[] MODIFIER_UUIDS = {
            UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"), UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
            UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"), UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")};

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot m_266308_() { return slot; }
    }

    protected final Type type;
    protected final ArmorMaterial material;

    /**
     * Unlike Minecraft's ArmorItem, this constructor registers no dispenser behaviour, and nothing
     * here equips the armour on right-click.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.material = material;
        this.type = type;
    }

    public Type m_266204_() { return type; }
    public EquipmentSlot m_40402_() { return type.m_266308_(); }
    @Override public int m_6473_() { return material.m_6646_(); }
    @Override public boolean m_6832_(ItemStack toRepair, ItemStack repair) { return material.m_6230_().test(repair); }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        if (slot != m_40402_()) return super.m_7167_(slot);
        UUID id = MODIFIER_UUIDS[type.ordinal()];
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        b.put(Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", material.m_7366_(type), AttributeModifier.Operation.ADDITION));
        b.put(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, "Armor toughness", material.m_6651_(), AttributeModifier.Operation.ADDITION));
        if (material.m_6649_() > 0) {
            b.put(Attributes.f_22278_, new AttributeModifier(id, "Armor knockback resistance", material.m_6649_(), AttributeModifier.Operation.ADDITION));
        }
        return b.build();
    }
}
