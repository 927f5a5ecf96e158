// Stand-in for Minecraft's Registry: only named as a registry key's type; IForgeRegistry holds the entries.
package net.minecraft.core;

public interface Registry<T> {}
