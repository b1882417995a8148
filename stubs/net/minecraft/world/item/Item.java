// Stand-in for Minecraft's Item: an item type with its properties and the vanilla default behaviour.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.extensions.IForgeItem;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike, IForgeItem {
    /** The block item of each block (host; vanilla's BY_BLOCK). */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    /** Item tags this item is in (host). */
    public final Set<TagKey<Item>> tags = new HashSet<>();
    private final int maxStackSize;
    private final int maxDamage;

    /**
     * Only stack size and durability are kept from the properties here, while Minecraft's Item
     * also takes rarity, food, crafting remainder and fire resistance.
     */
    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    @Override public Item m_5456_() { return this; }

    public boolean m_5812_(ItemStack stack) {
        // Any "Enchantments" key makes the stack glow here, even an empty list, whereas
        // Minecraft's isEnchanted also needs that list to be non-empty.
        return stack.m_41783_() != null && stack.m_41783_().m_128441_("Enchantments");
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public int m_6473_() { return 0; }
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) { return false; }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }
    public boolean m_8096_(BlockState state) { return false; }
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }
    public boolean m_41465_() { return maxDamage > 0; }
    public int m_41462_() { return maxDamage; }
    public int m_41459_() { return maxStackSize; }

    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath();
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? super.toString() : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;

        public Properties m_41499_(int damage) {
            return maxDamage == 0 ? m_41503_(damage) : this;
        }

        public Properties m_41503_(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }

        /** Fire resistance: nothing burns in this host, so it is not kept. */
        public Properties m_41486_() {
            return this;
        }
    }
}
