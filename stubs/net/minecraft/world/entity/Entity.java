// Stand-in for Minecraft's Entity with Forge's capabilities: a position in a level, asked for its attached providers.
package net.minecraft.world.entity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * An entity here is just a position, two angles and a removed flag, with capabilities gathered
 * from AttachCapabilitiesEvent at construction; unlike Minecraft, it has no motion or synced data.
 */
public class Entity implements ICapabilityProvider {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private final int id = NEXT_ID.incrementAndGet();
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<ResourceLocation, ICapabilityProvider> caps;
    private final List<Runnable> capListeners;
    protected double x, y, z;
    private float yRot, xRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        AttachCapabilitiesEvent<Entity> evt = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(evt);
        caps = evt.caps;
        capListeners = evt.listeners;
    }

    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public boolean m_6084_() { return !removed; }

    public void m_146870_() {
        removed = true;
        level.entities.remove(this);
        capListeners.forEach(Runnable::run);
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    // Every entity here is as big as a cow.
    public AABB m_20191_() { return new AABB(x - 0.45, y, z - 0.45, x + 0.45, y + 1.4, z + 0.45); }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }
    public MinecraftServer m_20194_() { return level instanceof ServerLevel sl ? sl.server : null; }

    public ItemEntity m_19998_(ItemLike item) {
        // Minecraft returns null for an empty stack or on a client level; this stub always
        // creates, adds and returns the drop.
        ItemEntity drop = new ItemEntity(level, x, y, z, new ItemStack(item));
        level.m_7967_(drop);
        return drop;
    }

    public boolean m_20310_(int permissionLevel) { return false; }
    public boolean m_5833_() { return false; }
    public CompoundTag getPersistentData() { return persistentData; }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider p : caps.values()) {
            LazyOptional<T> opt = p.getCapability(cap, side);
            if (opt.isPresent()) return opt;
        }
        return LazyOptional.empty();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        caps.forEach((key, p) -> {
            if (p instanceof INBTSerializable s) tag.put(key.toString(), s.serializeNBT());
        });
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void deserializeCaps(CompoundTag tag) {
        caps.forEach((key, p) -> {
            if (p instanceof INBTSerializable s && tag.m_128441_(key.toString())) s.deserializeNBT(tag.getCompound(key.toString()));
        });
    }

    // The entity's own answer to a right-click that no event handler canceled.
    public void interact(Player player, InteractionHand hand) {}
    /**
     * Minecraft's tick runs the base entity updates; here it does nothing.
     */
    public void tick() {}
}
