// Stand-in for DataFixerUpper's com.mojang.datafixers.kinds.Applicative, not the real one.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

/**
 * Only combine exists here; DataFixerUpper's has point, ap and map instead.
 */
public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    interface Mu {
    }

    /** Combines the parts into one value built from their results, in order. */
    <R> App<F, R> combine(List<App<F, ?>> parts, Function<Object[], R> function);
}
