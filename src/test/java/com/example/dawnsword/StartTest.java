/*
 * Starts one Session and checks that the loader registered the mod's items, blocks, menu, entity,
 * JEI categories, key mappings and command.
 */
package com.example.dawnsword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.dawnsword.items.ModItems;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** The start: the loader joins the mod as Forge and JEI would. */
class StartTest {
    @Test
    void loaderRegistersItemsMenusEntitiesJeiKeysAndCommands() {
        // A fresh Session runs the mod's loading steps before any assertion.
        Session s = new Session();
        assertEquals("dawnsword", s.loader.modId);
        // assertSame checks that the registry returns the very object held by ModItems, not an
        // equal copy.
        assertSame(ModItems.MUD_ESSENCE_STAFF.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("dawnsword", "mud_essence_staff")));
        assertNotNull(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("dawnsword", "genesis_workbench")));
        assertNotNull(ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("dawnsword", "mud_essence")));
        assertSame(DawnSwordMod.DARK_KNIGHT_CLONE.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("dawnsword", "dark_knight_clone")));
        // Copying the key set keeps its iteration order, so the earth category must come before
        // genesis.
        assertEquals(List.of(new ResourceLocation("dawnsword", "earth_essence_workbench"), new ResourceLocation("dawnsword", "genesis_workbench")),
                List.copyOf(s.loader.jei.categories.keySet()));
        assertEquals(List.of("key.dawnsword.open_mud", "key.dawnsword.toggle_chain_mining"),
                s.mc.keyMappings.stream().map(KeyMapping::getName).sorted().toList());
        // Only the presence of the "dawnsword" root node is checked, not its subcommands.
        assertTrue(s.loader.commands.getRoot().getChild("dawnsword") != null);
    }
}
