/*
 * Builds a leggings variant of the mud essence armor. It takes a material worth nothing and
 * instead grants a flat 1000 armor through an attribute modifier in the legs slot. Durability is
 * shut off in two ways: the item refuses damage and ignores damage writes, and each armor tick
 * also marks the stack Unbreakable in its tag. A static check on the legs slot lets other code
 * detect the wearer. The tooltip lists the set's stats plus live bonuses that MudFormulas computes
 * from a client-side dirt count.
 */
package com.example.dawnsword.items.armor;

import com.example.dawnsword.capability.MudData;
import com.example.dawnsword.mud.MudFormulas;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class CreationMudArmorItem extends MudEssenceArmorItem {

    // 基础护甲加成 UUID (+1000)
    public static final UUID BASE_ARMOR_MODIFIER_UUID =
        UUID.fromString("c0a1e5d2-7f3b-4e8a-9d6c-1b2a3c4d5e6f");

    // 泥土护甲加成 UUID
    public static final UUID DIRT_ARMOR_MODIFIER_UUID =
        UUID.fromString("d1b2f6e3-8a4c-5f9b-0e7d-2c3b4d5e6f7a");

    // 击退抗性加成 UUID
    public static final UUID CREATION_KNOCKBACK_RES_MOD_UUID =
        UUID.fromString("e2c3a4b5-6d7e-4f8a-9b0c-1d2e3f4a5b6c");

    public CreationMudArmorItem(ArmorItem.Type type, Properties properties) {
        // The creation material reports zero defense and zero durability, so all armor the wearer
        // gets comes from getAttributeModifiers below.
        super(new CreationMudArmorMaterial(),
              type,
              properties.m_41486_()); // 防火
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Together with the empty setDamage below, this keeps the stack's damage value from
        // changing through these methods.
        return false; // 物品不可损耗
    }

    @Override
    public void setDamage(ItemStack stack, int damage) {
        // 不接受任何耐久度变化
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // For the legs slot the map holds only the +1000 modifier and super is skipped, so nothing
        // the material would add in that slot is included. Every other slot falls back to the
        // inherited modifiers.
        if (slot == EquipmentSlot.LEGS) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();

            // 基础护甲加成 +1000
            builder.put(Attributes.f_22284_, new AttributeModifier(
                    BASE_ARMOR_MODIFIER_UUID,
                    "Creation mud base armor",
                    1000.0,
                    AttributeModifier.Operation.ADDITION));

            return builder.build();
        }
        return super.getAttributeModifiers(slot, stack);
    }

    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        super.onArmorTick(stack, level, player);

        // 确保物品已标记为不可破坏
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128471_("Unbreakable")) {
            tag.m_128379_("Unbreakable", true);
        }
    }

    public static boolean isWearingCreationLeggings(Player player) {
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        // Checking emptiness first makes an empty legs slot answer false; subclasses of this item
        // also count.
        return !legs.m_41619_() && legs.m_41720_() instanceof CreationMudArmorItem;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Returns true for every stack, whatever its data.
        return true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        tooltip.add(Component.m_237113_("§6✦✦ 创世级装备 ✦✦").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("§d创世泥土护腿").m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237113_("§b属性:").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("  §7• 基础护甲: §a1000 §7(+ 每100泥土 +1)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("  §7• 受击: §a50% §7完全闪避，闪避失败再 §a95% §7减伤（最大减伤，含致命）").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("  §7• 被动抵伤: §a100% §7恒定抵扣(泥土≥500+0.5s CD，1泥抵1伤，阈值保护)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("  §7• 存泥容量: §a10000 ~ 250000 §7(泥土套 ×10)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("  §7• 每100泥土: §a+1护甲").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("  §7• 每500泥土: §a+0.1 §7抗击退/击飞（最高25点）").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("  §7• 每1000泥土: §a+1% §7近战真伤 §a+§7等量吸血（仅敌对生物）").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("  §7• 紧急无敌: §a150秒 §7(冷却180秒) + 生命恢复III").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("  §7• §e无限耐久 §7· §e无法破坏").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("  §7• 按 §eN §7键打开泥土栏界面").m_130940_(ChatFormatting.GRAY));

        // The count comes from a static field on MudData, not from the stack, so every copy of
        // this item shows the same bonus numbers.
        int dirtCount = MudData.CLIENT_CREATION_DIRT_COUNT;
        // True damage is the integer quotient of the count by 1000, so 25000 dirt shows 25% and
        // 999 shows 0%. The knockback value is rounded to one decimal, and %% prints a literal
        // percent sign.
        tooltip.add(Component.m_237113_(String.format(
                "  §7• 当前泥土加成: 护甲 §a%d §7/ 抗击退 §a%s §7/ 真伤 §a%d%%",
                MudFormulas.getCreationArmorBonusFromDirt(dirtCount),
                String.format("%.1f", MudFormulas.getCreationKnockbackResistanceFromDirt(dirtCount)),
                dirtCount / 1000)).m_130940_(ChatFormatting.GRAY));
    }
}
