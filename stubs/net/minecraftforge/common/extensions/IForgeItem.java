// Stand-in for Forge's IForgeItem: the Forge hooks on Item, defaulting to vanilla behaviour.
package net.minecraftforge.common.extensions;

import com.google.common.collect.Multimap;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface IForgeItem {
    private Item self() {
        return (Item) this;
    }

    default Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return self().m_7167_(slot);
    }

    default boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return self().m_8096_(state);
    }

    default boolean isDamageable(ItemStack stack) {
        return self().m_41465_();
    }

    @Deprecated
    default void onArmorTick(ItemStack stack, Level level, Player player) {
    }

    default InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        return InteractionResult.PASS;
    }

    default int getDamage(ItemStack stack) {
        return stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("Damage");
    }

    default void setDamage(ItemStack stack, int damage) {
        stack.m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    default int getMaxDamage(ItemStack stack) {
        return self().m_41462_();
    }

    default int getMaxStackSize(ItemStack stack) {
        return self().m_41459_();
    }
}
