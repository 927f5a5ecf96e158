// Stand-in for the host (Forge's loader, the integrated server and client): loads the mod as Forge would and starts a world.
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.impl.WailaRegistration;

public final class Main {
    private static boolean loaded;

    private Main() {}

    // Loads the mod once per process, then starts a new server on <runDir>/world with one operator, "Dev", who owns it.
    public static MinecraftServer start(Path runDir) throws Exception {
        if (!loaded) load();
        MinecraftServer server = new MinecraftServer();
        // Only SERVER configs are ever loaded here, from the world folder at each start; Forge
        // also loads common and client configs.
        for (ModLoadingContext.Registered c : ModLoadingContext.get().configs) {
            if (c.type() == ModConfig.Type.SERVER) {
                c.spec().load(runDir.resolve("world/serverconfig/" + c.modId() + "-server.toml"));
            }
        }
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
        ServerPlayer dev = server.m_6846_().join("Dev");
        server.m_6846_().ops.add(dev.m_36316_());
        server.owner = dev.m_36316_();
        Minecraft.m_91087_().connect(dev);
        return server;
    }

    private static void load() throws Exception {
        loaded = true;
        Configurator.setRootLevel(Level.INFO);
        Bootstrap.bootStrap();
        Language.load("minecraft");
        List<Class<?>> classes = modClasses();
        // Each mod runs construction, registry events, common setup and key mappings before the
        // next mod is built, whereas Forge finishes each phase for all mods before starting the
        // next.
        for (Class<?> cls : classes) {
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod == null) continue;
            IEventBus modBus = new IEventBus();
            new FMLJavaModLoadingContext(modBus);
            ModLoadingContext.get().activeMod = mod.value();
            cls.getConstructor().newInstance();
            for (Class<?> sub : classes) {
                Mod.EventBusSubscriber s = sub.getAnnotation(Mod.EventBusSubscriber.class);
                // Subscribers whose dists lack CLIENT are skipped, as on a client; the
                // annotation's default lists both dists, so default subscribers are kept.
                if (s == null || !s.modid().equals(mod.value()) || !Arrays.asList(s.value()).contains(Dist.CLIENT)) continue;
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(sub);
            }
            modBus.post(new RegisterEvent());
            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            modBus.post(setup);
            setup.runWork();
            modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().keyMappings));
            Language.load(mod.value());
        }
        for (Class<?> cls : classes) {
            if (cls.isAnnotationPresent(WailaPlugin.class)) {
                WailaRegistration.INSTANCE.load((IWailaPlugin) cls.getConstructor().newInstance());
            }
        }
    }

    // Every class in the folder that holds META-INF/mods.toml, as Forge scans a mod file.
    private static List<Class<?>> modClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(Main.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
                classes.add(Class.forName(name, false, Main.class.getClassLoader()));
            }
        }
        return classes;
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(Path.of(args.length > 0 ? args[0] : "run"));
        ServerPlayer dev = Minecraft.m_91087_().f_91074_;
        System.out.println("Type a command, such as: ecobreeder config");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) server.runCommand(dev, line.startsWith("/") ? line.substring(1) : line).forEach(System.out::println);
        }
    }
}
