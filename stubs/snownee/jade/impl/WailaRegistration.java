// Stand-in for Jade itself: keeps what plugins register and builds the tooltip of an entity looked at.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;

public class WailaRegistration implements IWailaCommonRegistration, IWailaClientRegistration {
    public static final WailaRegistration INSTANCE = new WailaRegistration();

    private final List<Map.Entry<Class<? extends Entity>, IServerDataProvider<EntityAccessor>>> dataProviders = new ArrayList<>();
    private final List<Map.Entry<Class<? extends Entity>, IEntityComponentProvider>> components = new ArrayList<>();

    public void load(IWailaPlugin plugin) {
        // Both halves run in one call; Jade runs registerClient only on a client.
        plugin.register(this);
        plugin.registerClient(this);
    }

    @Override
    public void registerEntityDataProvider(IServerDataProvider<EntityAccessor> provider, Class<? extends Entity> type) {
        dataProviders.add(Map.entry(type, provider));
    }

    @Override
    public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> type) {
        components.add(Map.entry(type, provider));
    }

    // The server fills the data, then the client makes the tooltip from it.
    public List<String> look(Entity entity) {
        CompoundTag data = new CompoundTag();
        EntityAccessor serverSide = new EntityAccessor(entity, data);
        dataProviders.stream().filter(e -> e.getKey().isInstance(entity)).forEach(e -> e.getValue().appendServerData(data, serverSide));
        ITooltip tooltip = new ITooltip();
        EntityAccessor clientSide = new EntityAccessor(entity, data);
        // Components get a null IPluginConfig, unlike Jade, which passes its config.
        components.stream().filter(e -> e.getKey().isInstance(entity)).forEach(e -> e.getValue().appendTooltip(tooltip, clientSide, null));
        return tooltip.lines;
    }
}
