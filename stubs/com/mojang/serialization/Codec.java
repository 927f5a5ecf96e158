// Stand-in for DataFixerUpper's Codec: only the shape that the mod's trigger declares; no job decodes with it.
package com.mojang.serialization;

import java.util.Optional;

public interface Codec<A> {
    default MapCodec<Optional<A>> optionalFieldOf(String name) { return new MapCodec<>(); }
}
