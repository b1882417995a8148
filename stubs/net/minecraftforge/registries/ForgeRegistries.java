// Stand-in for Forge's ForgeRegistries: the registries the mod fills, in Forge's registration order.
package net.minecraftforge.registries;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Holds only these five registries, where Forge's class declares many more.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Registries.BLOCK);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registries.ITEM);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>(Registries.MENU);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(Registries.ENTITY_TYPE);
    /** Vanilla's creative tab registry, reached through Registries.f_279569_ (host). */
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(Registries.f_279569_);

    /** Registration order: blocks before items, as Forge does (host). */
    public static final List<IForgeRegistry<?>> ORDER = List.of(BLOCKS, ITEMS, MENU_TYPES, ENTITY_TYPES, CREATIVE_MODE_TABS);

    @SuppressWarnings("unchecked")
    public static <T> IForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        // Any key outside ORDER throws IllegalArgumentException.
        for (IForgeRegistry<?> r : ORDER) if (r.getRegistryKey().equals(key)) return (IForgeRegistry<T>) r;
        throw new IllegalArgumentException("No registry " + key.location());
    }
}
