/*
 * Declares every standalone item of the mod in one deferred register. It covers plain crafting
 * materials, the earth essence sword, the mud essence set and staff, the creation mud leggings,
 * and the dawn and corrupted sets. Each entry is a supplier, so no item is built until the
 * register fires, and a holder's get only works after that. The shown full-set checks in
 * DawnKnightArmorItem and DarkKnightArmorItem, and the piece count in MudFormulas, go by the
 * classes chosen here. Changing a piece's class therefore changes which set it counts toward.
 */
package com.example.dawnsword.items;

import com.example.dawnsword.DawnSwordMod;
import com.example.dawnsword.items.armor.CreationMudArmorItem;
import com.example.dawnsword.items.armor.DarkKnightArmorItem;
import com.example.dawnsword.items.armor.DawnKnightArmorItem;
import com.example.dawnsword.items.armor.MudEssenceArmorItem;
import com.example.dawnsword.items.staff.MudEssenceStaffItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 物品注册表
 */
public class ModItems {
    /**
     * Kept apart from ModBlocks.ITEMS, but both registers feed the creative tab, so a new item
     * goes in one of them and shows up there either way.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, DawnSwordMod.MOD_ID);

    // 地心精华
    public static final RegistryObject<Item> EARTH_ESSENCE = ITEMS.register("earth_essence",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> EARTH_ESSENCE_STICK = ITEMS.register("earth_essence_stick",
            () -> new Item(new Item.Properties()));
    /**
     * With the diamond tier's damage bonus of 3 and the base of 1, the 3 here gives 7 attack
     * damage; -2.4F taken from the base speed of 4 leaves 1.6 attacks per second.
     */
    public static final RegistryObject<Item> EARTH_ESSENCE_SWORD = ITEMS.register("earth_essence_sword",
            () -> new EarthEssenceSwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties()));

    // 泥之精华套装
    public static final RegistryObject<Item> MUD_ESSENCE_HELMET = ITEMS.register("mud_essence_helmet",
            () -> new MudEssenceArmorItem(ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * The mud essence pieces are given only a slot type and no material here;
     * MudFormulas.countMudEssencePieces counts them by class, so four worn pieces give 4.
     */
    public static final RegistryObject<Item> MUD_ESSENCE_CHESTPLATE = ITEMS.register("mud_essence_chestplate",
            () -> new MudEssenceArmorItem(ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> MUD_ESSENCE_LEGGINGS = ITEMS.register("mud_essence_leggings",
            () -> new MudEssenceArmorItem(ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> MUD_ESSENCE_BOOTS = ITEMS.register("mud_essence_boots",
            () -> new MudEssenceArmorItem(ArmorItem.Type.BOOTS, new Item.Properties()));

    // 泥之精华法杖
    public static final RegistryObject<Item> MUD_ESSENCE_STAFF = ITEMS.register("mud_essence_staff",
            () -> new MudEssenceStaffItem(new Item.Properties().m_41503_(MudEssenceStaffItem.MAX_DURABILITY)));

    // 创世泥土护腿
    public static final RegistryObject<Item> CREATION_MUD_LEGGINGS = ITEMS.register("creation_mud_leggings",
            () -> new CreationMudArmorItem(ArmorItem.Type.LEGGINGS, new Item.Properties()));

    // 黎明套装
    public static final RegistryObject<Item> DAWN_HELMET = ITEMS.register("dawn_helmet",
            () -> new DawnKnightArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * Each dawn piece has to be a DawnKnightArmorItem for DawnKnightArmorItem.isWearingFullSet to
     * return true; all four share diamond armor stats and differ only in slot type.
     */
    public static final RegistryObject<Item> DAWN_CHESTPLATE = ITEMS.register("dawn_chestplate",
            () -> new DawnKnightArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> DAWN_LEGGINGS = ITEMS.register("dawn_leggings",
            () -> new DawnKnightArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> DAWN_BOOTS = ITEMS.register("dawn_boots",
            () -> new DawnKnightArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS, new Item.Properties()));

    // 腐败套装（黑暗骑士）
    public static final RegistryObject<Item> CORRUPTED_HELMET = ITEMS.register("corrupted_helmet",
            () -> new DarkKnightArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * The corrupted set follows the same pattern and is checked by
     * DarkKnightArmorItem.isWearingFullSet; swapping in a single dawn piece makes both full-set
     * checks false.
     */
    public static final RegistryObject<Item> CORRUPTED_CHESTPLATE = ITEMS.register("corrupted_chestplate",
            () -> new DarkKnightArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> CORRUPTED_LEGGINGS = ITEMS.register("corrupted_leggings",
            () -> new DarkKnightArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> CORRUPTED_BOOTS = ITEMS.register("corrupted_boots",
            () -> new DarkKnightArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS, new Item.Properties()));

    // 碎片
    public static final RegistryObject<Item> DAWN_SHARD = ITEMS.register("dawn_shard",
            () -> new Item(new Item.Properties()));
    /**
     * The shards, like the earth essence and its stick, are plain items with no behavior of their
     * own.
     */
    public static final RegistryObject<Item> CORRUPTED_SHARD = ITEMS.register("corrupted_shard",
            () -> new Item(new Item.Properties()));
}
