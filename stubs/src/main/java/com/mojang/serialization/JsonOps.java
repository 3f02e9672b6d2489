// Stand-in for DataFixerUpper's com.mojang.serialization.JsonOps, not the real one.
package com.mojang.serialization;

import com.google.gson.JsonElement;

/**
 * Has no operations here, unlike the real JsonOps.
 */
public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }
}
