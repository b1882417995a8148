// Stand-in for Minecraft's Enemy marker interface (hostile mobs).
package net.minecraft.world.entity.monster;

public interface Enemy {
}
