// Stand-in for Forge's ModLoadingContext: records the configs that a mod registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public record Registered(String modId, ModConfig.Type type, ForgeConfigSpec spec) {}

    public final List<Registered> configs = new ArrayList<>();
    public String activeMod;

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        // Takes the mod from activeMod, null unless set; Forge uses the active container.
        configs.add(new Registered(activeMod, type, spec));
    }
}
