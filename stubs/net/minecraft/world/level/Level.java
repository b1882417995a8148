// Stand-in for Minecraft's Level: blocks by position, entities and game time; sounds and level events go nowhere.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public long m_46467_() { return gameTime; }
    @Override public boolean m_5776_() { return f_46443_; }
    public DamageSources m_269111_() { return damageSources; }
    @Override public List<Entity> getEntities() { return entities; }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60713_(Blocks.AIR)) blocks.remove(pos); else blocks.put(pos, state);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60713_(Blocks.AIR)) return false;
        m_46796_(2001, pos, Block.m_49956_(state));
        if (dropBlock && this instanceof ServerLevel server) {
            for (ItemStack drop : state.m_287290_(new LootParams.Builder(server))) {
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop));
            }
        }
        // The block always turns to air here, while Minecraft puts its fluid back, so a
        // waterlogged block leaves water.
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    @Override
    public void levelEvent(int type, BlockPos pos, int data) {
    }

    /** One game tick: advances the time and ticks every entity (host). */
    public void tick() {
        gameTime++;
        for (Entity e : List.copyOf(entities)) {
            e.tick();
        }
    }
}
