/*
 * Defines tag keys in the structure registry for each POI category under the realmsofruneterra
 * namespace, plus factories for other structure tag keys.
 */
package es.torrivel.realmsofruneterra.worldgen.structures;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ModStructureTags {

    public static final TagKey<Structure> POI_RESIDENTIAL = tag("poi_type_residential");
    public static final TagKey<Structure> POI_ACADEMIC = tag("poi_type_academic");
    public static final TagKey<Structure> POI_URBAN = tag("poi_type_urban");
    public static final TagKey<Structure> POI_SUBURBAN = tag("poi_type_suburban");
    public static final TagKey<Structure> POI_PORTUARY = tag("poi_type_portuary");
    public static final TagKey<Structure> POI_SPECIAL = tag("poi_type_special");
    public static final TagKey<Structure> POI_OTHER = tag("poi_type_other");

    private static TagKey<Structure> tag(String id) {
        return create(Identifier.fromNamespaceAndPath("realmsofruneterra", id));
    }

    /**
     * Accepts any namespace, while tag always uses realmsofruneterra.
     */
    public static TagKey<Structure> create(String namespace, String path) {
        return create(Identifier.fromNamespaceAndPath(namespace, path));
    }

    /**
     * Only creates the key; whether the tag has members depends on the tag data loaded for the
     * structure registry.
     */
    public static TagKey<Structure> create(Identifier name) {
        return TagKey.create(Registries.STRUCTURE, name);
    }
    
}
