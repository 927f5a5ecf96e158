// Stand-in for Forge's Channel: only its version test is used.
package net.minecraftforge.network;

public class Channel {
    public interface VersionTest {
        boolean accepts(int version);

        static VersionTest exact(int version) { return v -> v == version; }
    }
}
