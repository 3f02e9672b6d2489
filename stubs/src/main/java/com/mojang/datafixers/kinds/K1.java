// Stand-in for DataFixerUpper's com.mojang.datafixers.kinds.K1, not the real one.
package com.mojang.datafixers.kinds;

public interface K1 {
}
