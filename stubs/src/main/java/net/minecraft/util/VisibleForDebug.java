// Stand-in for Minecraft's net.minecraft.util.VisibleForDebug, not the real one.
package net.minecraft.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface VisibleForDebug {
}
