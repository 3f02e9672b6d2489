// Stand-in for DataFixerUpper's com.mojang.serialization.DynamicOps, not the real one.
// The stand-in codecs read and write JSON only; JsonOps is the one format.
package com.mojang.serialization;

/**
 * Declares nothing here, unlike the real interface.
 */
public interface DynamicOps<T> {
}
