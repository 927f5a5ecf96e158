// Stand-in for Minecraft's ResourceKey: here only a registry's key, which carries the registry it names.
package net.minecraft.resources;

public record ResourceKey<T>(T registry) {}
