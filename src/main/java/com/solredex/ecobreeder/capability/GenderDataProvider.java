/*
 * Attaches one GenderData to an entity as a Forge capability and carries it through the entity's
 * NBT save and load. Each request for GenderData.CAP gets the same LazyOptional, and so the same
 * GenderData, on every side. Any other capability gets an empty optional, and both NBT methods
 * hand straight through to that one data object.
 */
package com.solredex.ecobreeder.capability;

import com.solredex.ecobreeder.EcoBreederMod;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Holds one GenderData per entity and saves it with the entity.
 */
public class GenderDataProvider implements ICapabilitySerializable<CompoundTag> {
    public static final ResourceLocation CAP_KEY = new ResourceLocation(EcoBreederMod.MOD_ID, "gender");

    private final GenderData data = new GenderData();
    /**
     * Made once, and cast() returns this same object, so invalidating it also empties every
     * optional already handed out.
     */
    private final LazyOptional<GenderData> optional = LazyOptional.of(() -> data);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return cap == GenderData.CAP ? optional.cast() : LazyOptional.empty();
    }

    // Called when the entity's capabilities are invalidated, so stale lookups get nothing.
    public void invalidate() {
        optional.invalidate();
    }

    @Override
    public CompoundTag serializeNBT() {
        return data.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        data.deserializeNBT(tag);
    }
}
