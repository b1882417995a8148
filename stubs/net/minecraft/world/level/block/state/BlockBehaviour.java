// Stand-in for Minecraft's BlockBehaviour: block properties and the default use, menu and break-progress rules.
package net.minecraft.world.level.block.state;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** Vanilla: the player's dig speed over hardness, divided by 30 with the right tool and 100 without. */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float hardness = state.m_60800_(level, pos);
        if (hardness == -1.0F) return 0.0F;
        int divisor = player.m_36298_(state) ? 30 : 100;
        return player.getDigSpeed(state, pos) / hardness / divisor;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return null;
    }

    public static class Properties {
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        SoundType soundType = SoundType.STONE;

        public static Properties m_284310_() {
            return new Properties();
        }

        /**
         * Explosion resistance is dropped here, while Minecraft keeps it, at least zero, for
         * explosions.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }
    }

    public abstract static class BlockStateBase {
        private final Block block;

        protected BlockStateBase(Block block) {
            this.block = block;
        }

        public Block m_60734_() { return block; }
        public boolean m_60713_(Block other) { return block == other; }
        public boolean m_204336_(net.minecraft.tags.TagKey<Block> tag) { return block.tags.contains(tag); }
        /**
         * Always false in this stub, while Minecraft answers true for blocks that carry a block
         * entity, such as chests.
         */
        public boolean m_155947_() { return false; }
        public float m_60800_(BlockGetter level, BlockPos pos) { return block.properties.destroyTime; }
        public boolean m_60834_() { return block.properties.requiresCorrectToolForDrops; }
        public MenuProvider m_60750_(Level level, BlockPos pos) { return block.m_7246_((BlockState) this, level, pos); }

        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return block.m_6227_((BlockState) this, level, hit.m_82425_(), player, hand, hit);
        }

        public float m_60625_(Player player, BlockGetter level, BlockPos pos) {
            return block.m_5880_((BlockState) this, player, level, pos);
        }

        /** This host ships no loot tables: a block drops its own item. */
        public List<ItemStack> m_287290_(LootParams.Builder builder) {
            return block.m_5456_() == net.minecraft.world.item.Items.AIR ? List.of() : List.of(new ItemStack(block));
        }
    }
}
