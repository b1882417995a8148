// Stand-in for Minecraft's EntityModelSet: a constructor parameter type only.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
