// Host stand-in: the start. Loads the mod as Forge and JEI would, plays a short session and prints what it saw.
package stubhost;

import java.util.List;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) throws Exception {
        Session s = new Session();
        Loader l = s.loader;
        System.out.println("Loaded @Mod " + l.modId + " (" + l.mod.getClass().getName() + "), subscribers: "
                + l.subscribers.stream().map(Class::getSimpleName).toList());
        print("Items", ForgeRegistries.ITEMS, l.modId);
        print("Blocks", ForgeRegistries.BLOCKS, l.modId);
        print("Menus", ForgeRegistries.MENU_TYPES, l.modId);
        print("Entities", ForgeRegistries.ENTITY_TYPES, l.modId);
        print("Creative tabs", ForgeRegistries.CREATIVE_MODE_TABS, l.modId);
        System.out.println("Key mappings: " + s.mc.keyMappings.stream().map(k -> k.getName() + "=" + k.getKeyCode()).toList());
        System.out.println("Commands: " + l.commands.getRoot().getChildren().stream().map(n -> "/" + n.getName()).toList());
        l.jei.categories.forEach((uid, category) -> System.out.println("JEI category " + uid + " \""
                + ((IRecipeCategory<?>) category).getTitle().getString() + "\" catalysts " + l.jei.catalysts.get(uid)
                + ", recipes " + l.jei.recipes.getOrDefault(uid, List.of()).size()));

        // The player puts on the corrupted (dark knight) set on both sides; the server stores some knight data.
        for (Player p : List.of(s.player, s.localPlayer)) {
            for (String piece : List.of("helmet", "chestplate", "leggings", "boots")) {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(l.modId, "corrupted_" + piece));
                // Armour is set on the server player and the client player separately, because
                // nothing here copies equipment across as the game's sync packets would.
                p.m_8061_(((ArmorItem) item).m_40402_(), new ItemStack(item));
            }
        }
        CompoundTag dark = s.player.getPersistentData().m_128469_("DarkKnightData");
        dark.m_128405_("Level", 60);
        dark.m_128405_("Xp", 150);
        dark.m_128405_("XpToNext", 600);
        dark.m_128405_("Corruption", 40);
        dark.m_128405_("MaxCorruption", 100);
        s.player.getPersistentData().m_128365_("DarkKnightData", dark);
        // The game fires this only when a player actually joins; here it is posted a second time
        // for a player already in the session, so its handlers run again.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(s.player)); // the player rejoins
        s.tick(100);
        s.command("dawnsword mud", true).feedback.forEach(c -> System.out.println("/dawnsword mud: " + c.getString()));
        System.out.println("Network messages: " + SimpleChannel.LOG);
        System.out.println("HUD text: " + s.frame().texts());
    }

    private static <T> void print(String what, IForgeRegistry<T> registry, String modId) {
        List<String> ids = registry.getValues().stream().map(registry::getKey)
                .filter(id -> id.getNamespace().equals(modId)).map(ResourceLocation::getPath).toList();
        System.out.println(what + " (" + ids.size() + "): " + ids);
    }
}
