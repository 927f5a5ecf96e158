// Stand-in for Forge's ModConfig: only its Type is used.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { SERVER }
}
