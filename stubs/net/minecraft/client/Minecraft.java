// Stand-in for Minecraft's client: its player, the open screen and the key mappings, in a window of fixed size.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public Screen f_91080_;
    // The integrated client shares the server's player object; the game has a LocalPlayer here.
    public ServerPlayer f_91074_;
    private Object connection;

    public static Minecraft m_91087_() { return INSTANCE; }
    public Object m_91403_() { return connection; }

    public void connect(ServerPlayer player) {
        f_91074_ = player;
        connection = player;
        f_91080_ = null;
    }

    /**
     * Every screen is laid out at a fixed 854 by 600 here, where the game passes the window's
     * GUI-scaled size.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, 854, 600);
    }

    /**
     * Only the two Forge client tick events are posted; none of the game's own tick work runs.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void pressKey(int key) {
        for (KeyMapping m : keyMappings) { if (m.key == key) m.clicks++; }
    }

    public GuiGraphics render() {
        GuiGraphics g = new GuiGraphics();
        if (f_91080_ != null) f_91080_.m_88315_(g, 0, 0, 0);
        return g;
    }

    public void click(double x, double y) { if (f_91080_ != null) f_91080_.mouseClicked(x, y, 0); }
}
