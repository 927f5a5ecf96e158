// Stand-in for Minecraft's EntityType: makes entities of one kind; named by its registry id.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    // Kinds the stand-in makes itself; they are not in the registry.
    public static final EntityType<Entity> ITEM = new EntityType<>((t, l) -> null);
    public static final EntityType<Entity> PLAYER = new EntityType<>((t, l) -> null);

    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory) { this.factory = factory; }
    /**
     * ITEM and PLAYER give null here. In Minecraft, ITEM makes an ItemEntity.
     */
    public T m_20615_(Level level) { return factory.apply(this, level); }

    public Component m_20676_() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return Component.m_237115_("entity." + id.getNamespace() + "." + id.getPath());
    }
}
