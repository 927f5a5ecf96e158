// Stand-in for Minecraft's Abilities: instabuild is what creative mode gives.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
