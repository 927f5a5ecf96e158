// Stand-in for Minecraft's Direction: only named by capability lookups.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
