// Stand-in for Forge's RegistryObject: filled when the RegisterEvent creates the entry.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
    final ResourceLocation id;
    T value;

    RegistryObject(ResourceLocation id) { this.id = id; }
    /**
     * Null before registration here; Forge throws.
     */
    public T get() { return value; }
}
