// Stand-in for Forge's AttachCapabilitiesEvent: collects the providers and listeners for a new object.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;

public class AttachCapabilitiesEvent<T> extends Event {
    private final T object;
    public final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
    public final List<Runnable> listeners = new ArrayList<>();

    public AttachCapabilitiesEvent(T object) { this.object = object; }
    public T getObject() { return object; }
    /**
     * A repeated key replaces the earlier provider here, where Forge throws an
     * IllegalStateException.
     */
    public void addCapability(ResourceLocation key, ICapabilityProvider provider) { caps.put(key, provider); }
    public void addListener(Runnable listener) { listeners.add(listener); }
}
