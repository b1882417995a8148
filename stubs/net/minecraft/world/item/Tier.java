// Stand-in for Minecraft's Tier: a tool tier's uses.
package net.minecraft.world.item;

public interface Tier {
    int getUses();
}
