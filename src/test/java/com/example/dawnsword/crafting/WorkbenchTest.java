/*
 * Uses both workbench blocks the way a player would. open places the block at POS, uses it and
 * returns the menu left open. fill, result, take and counts then work on menu slot 0 as the result
 * and slots 1 to 9 as the grid. Tests check the shown result, the stack taken and the grid left
 * behind.
 */
package com.example.dawnsword.crafting;

import static com.example.dawnsword.TestKit.hold;
import static org.junit.jupiter.api.Assertions.*;

import com.example.dawnsword.blocks.EarthEssenceCraftingMenu;
import com.example.dawnsword.blocks.GenesisCraftingMenu;
import com.example.dawnsword.blocks.ModBlocks;
import com.example.dawnsword.capability.MudData;
import com.example.dawnsword.items.EarthEssenceSwordItem;
import com.example.dawnsword.items.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import stubhost.Session;

/** Jobs 1 and 2: the earth essence and genesis workbenches, used and crafted in as a player does. */
class WorkbenchTest {
    static final BlockPos POS = new BlockPos(1, 0, 0);

    /**
     * The block is placed at POS, then used with a hit on its top face; the menu comes from the
     * player's f_36096_ field.
     */
    static AbstractContainerMenu open(Session s, Block block) {
        s.server.m_46597_(POS, block.m_49966_());
        s.player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(POS), Direction.UP, POS, false));
        return s.player.f_36096_;
    }

    /** Fills the grid from a pattern (e essence, b block, s stick, else empty), n per slot. */
    static void fill(AbstractContainerMenu m, String p, int n) {
        // Every one of the nine slots is set on each call, so leftovers from an earlier fill are
        // replaced; any character other than e, b or s gives air.
        for (int i = 0; i < 9; i++) {
            Item item = switch (p.charAt(i)) {
                case 'e' -> ModItems.EARTH_ESSENCE.get();
                case 'b' -> ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get();
                case 's' -> ModItems.EARTH_ESSENCE_STICK.get();
                default -> Items.AIR;
            };
            m.f_38839_.get(i + 1).m_5852_(new ItemStack(item, n));
        }
    }

    static String result(AbstractContainerMenu m) {
        return m.f_38839_.get(0).m_7993_().toString();
    }

    /** Picks the result up with an empty cursor; returns what the cursor got. */
    static ItemStack take(AbstractContainerMenu m, Player p) {
        // A PICKUP click on slot 0 with button 0 takes the result; the cursor is then cleared so
        // the next take starts empty.
        m.m_150399_(0, 0, ClickType.PICKUP, p);
        ItemStack got = m.m_142621_();
        m.m_142503_(ItemStack.f_41583_);
        return got;
    }

    static String counts(AbstractContainerMenu m) {
        StringBuilder b = new StringBuilder();
        // Each grid count is written as digits with no separator, e.g. "200020000"; a count of 10
        // or more would take two characters.
        for (int i = 1; i < 10; i++) b.append(m.f_38839_.get(i).m_7993_().m_41613_());
        return b.toString();
    }

    @Test
    void earthEssenceWorkbenchOpensAndCraftsAStickFromTwoEssence() {
        Session s = new Session();
        AbstractContainerMenu m = open(s, ModBlocks.EARTH_ESSENCE_WORKBENCH.get());
        assertInstanceOf(EarthEssenceCraftingMenu.class, m);
        assertTrue(m.m_6875_(s.player));
        // Essence at grid positions 1 and 5, three each; taking the stick leaves 2 in each, giving
        // "200020000".
        fill(m, "e...e....", 3);
        assertEquals("1 dawnsword:earth_essence_stick", result(m));
        assertEquals("1 dawnsword:earth_essence_stick", take(m, s.player).toString());
        assertEquals("200020000", counts(m));
        // Once the block is air, the menu's validity check must fail.
        s.server.m_46597_(POS, Blocks.AIR.m_49966_());
        assertFalse(m.m_6875_(s.player));
    }

    /** Each shaped recipe shows its result, and taking it uses one item from every filled slot. */
    @Test
    void eachShapedRecipeShowsItsResultAndTakesOnePerSlot() {
        Session s = new Session();
        AbstractContainerMenu m = open(s, ModBlocks.EARTH_ESSENCE_WORKBENCH.get());
        String[][] recipes = {
            {"bb.......", "4 dawnsword:earth_essence_stick"},
            {".b..b..s.", "1 dawnsword:earth_essence_sword"},
            {".e.eee.e.", "1 dawnsword:mud_essence_helmet"},
            {"e.eeeeeee", "1 dawnsword:mud_essence_chestplate"},
            {"eeeeee...", "1 dawnsword:mud_essence_leggings"},
            {"...e.eeee", "1 dawnsword:mud_essence_boots"},
            {"bsbsesbsb", "1 dawnsword:mud_essence_staff"}};
        for (String[] r : recipes) {
            fill(m, r[0], 2);
            assertEquals(r[1], result(m), r[0]);
            assertEquals(r[1], take(m, s.player).toString(), r[0]);
            // Taking uses one from each filled slot, so the pattern maps letters to 1 and dots to
            // 0: "bb......." gives "110000000".
            assertEquals(r[0].replaceAll("[a-z]", "1").replace('.', '0'), counts(m), r[0]);
        }
        // This pattern is a filled shape that matches no recipe, so nothing is shown.
        fill(m, "e..eee.e.", 1);
        assertTrue(m.f_38839_.get(0).m_7993_().m_41619_(), "essence in no recipe's shape shows nothing");
    }

    @Test
    void genesisWorkbenchTakesOneOfEachSingleItemWithTheLogInTheThirdSlot() {
        Session s = new Session();
        // The earth essence workbench is opened here; the genesis workbench is the result of this
        // grid.
        AbstractContainerMenu m = open(s, ModBlocks.EARTH_ESSENCE_WORKBENCH.get());
        Item[] items = {Items.f_42329_, Items.f_41905_, Items.f_41837_, Items.f_42048_, Items.f_41960_,
            Items.f_42102_, Items.f_42157_, Items.f_41959_, Items.f_41999_};
        for (int i = 0; i < 9; i++) m.f_38839_.get(i + 1).m_5852_(new ItemStack(items[i]));
        assertEquals("1 dawnsword:genesis_workbench", take(m, s.player).toString());
        assertEquals("000000000", counts(m));
        // Only slot 1 gets two items, and that alone is enough to show no result.
        for (int i = 0; i < 9; i++) m.f_38839_.get(i + 1).m_5852_(new ItemStack(items[i], i == 0 ? 2 : 1));
        assertTrue(m.f_38839_.get(0).m_7993_().m_41619_(), "a stack of two is not a single item");
    }

    /** Repair: damage down by all the dirt, dirt used up whole and counted toward the mud capacity. */
    @Test
    void dirtRepairsTheSwordAndGrowsMudCapacity() {
        Session s = new Session();
        AbstractContainerMenu m = open(s, ModBlocks.EARTH_ESSENCE_WORKBENCH.get());
        int capacity = MudData.get(s.player).getMaxCapacity();
        ItemStack sword = new ItemStack(ModItems.EARTH_ESSENCE_SWORD.get());
        // Damage 150 and 64+36 = 100 dirt give 150-100 = 50, which shows in the result before it
        // is taken.
        sword.m_41721_(150);
        m.f_38839_.get(1).m_5852_(sword);
        m.f_38839_.get(5).m_5852_(new ItemStack(Items.f_42329_, 64));
        m.f_38839_.get(9).m_5852_(new ItemStack(Items.f_42329_, 36));
        assertEquals(50, m.f_38839_.get(0).m_7993_().m_41773_());
        ItemStack got = take(m, s.player);
        assertSame(ModItems.EARTH_ESSENCE_SWORD.get(), got.m_41720_());
        assertEquals(50, got.m_41773_());
        assertEquals("000000000", counts(m));
        // Using the 100 dirt raises the mud max capacity by exactly 1.
        assertEquals(capacity + 1, MudData.get(s.player).getMaxCapacity());
    }

    @Test
    void oneEssenceEnchantsTheSwordKeepingItsDamage() {
        Session s = new Session();
        AbstractContainerMenu m = open(s, ModBlocks.EARTH_ESSENCE_WORKBENCH.get());
        ItemStack sword = new ItemStack(ModItems.EARTH_ESSENCE_SWORD.get());
        // Sword in slot 3 and one essence in slot 7; taking enchants it, keeps damage 7 and
        // empties the grid.
        sword.m_41721_(7);
        m.f_38839_.get(3).m_5852_(sword);
        m.f_38839_.get(7).m_5852_(new ItemStack(ModItems.EARTH_ESSENCE.get()));
        ItemStack got = take(m, s.player);
        assertTrue(EarthEssenceSwordItem.hasEnchantment(got));
        assertTrue(got.m_41790_());
        assertEquals(7, got.m_41773_());
        assertEquals("000000000", counts(m));
    }

    /** Job 2: the genesis workbench opens its menu, makes the creation leggings, and breaks only for the staff. */
    @Test
    void genesisWorkbenchCraftsCreationLeggingsAndBreaksOnlyWithTheStaff() {
        Session s = new Session();
        AbstractContainerMenu m = open(s, ModBlocks.GENESIS_WORKBENCH.get());
        assertInstanceOf(GenesisCraftingMenu.class, m);
        Item[] grid = {ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get(), ModItems.EARTH_ESSENCE_SWORD.get(),
            ModBlocks.EARTH_ESSENCE_BLOCK_ITEM.get(), ModItems.MUD_ESSENCE_HELMET.get(), Items.AIR,
            ModItems.MUD_ESSENCE_CHESTPLATE.get(), ModItems.MUD_ESSENCE_LEGGINGS.get(), Items.AIR, ModItems.MUD_ESSENCE_BOOTS.get()};
        // Slot 1 holds two blocks, so one is left after the take ("100000000").
        for (int i = 0; i < 9; i++) m.f_38839_.get(i + 1).m_5852_(new ItemStack(grid[i], i == 0 ? 2 : 1));
        assertEquals("1 dawnsword:creation_mud_leggings", result(m));
        assertEquals("1 dawnsword:creation_mud_leggings", take(m, s.player).toString());
        assertEquals("100000000", counts(m));
        BlockState state = s.server.m_8055_(POS);
        // Without the staff the state's progress value for the player is 0; holding the staff
        // makes it positive.
        assertEquals(0.0F, state.m_60625_(s.player, s.server, POS));
        hold(s.player, new ItemStack(ModItems.MUD_ESSENCE_STAFF.get()));
        assertTrue(state.m_60625_(s.player, s.server, POS) > 0.0F);
    }
}
