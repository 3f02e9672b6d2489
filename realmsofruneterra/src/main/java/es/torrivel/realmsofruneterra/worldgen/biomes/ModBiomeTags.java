/*
 * Defines biome tag keys in the "realmsofruneterra" namespace. tag turns a path into an
 * Identifier, and create wraps that Identifier into a TagKey on the vanilla biome registry. A key
 * only names a tag; which biomes it holds comes from tag data.
 */
package es.torrivel.realmsofruneterra.worldgen.biomes;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class ModBiomeTags {

	public static final TagKey<Biome> RUNETERRA_BIOME_INDUSTRIAL = tag("biome_type_industrial");
	public static final TagKey<Biome> RUNETERRA_BIOME_ACADEMIC = tag("biome_type_academic");
	public static final TagKey<Biome> RUNETERRA_BIOME_URBAN = tag("biome_type_urban");
	public static final TagKey<Biome> RUNETERRA_BIOME_PORTUARY = tag("biome_type_portuary");
	public static final TagKey<Biome> RUNETERRA_BIOME_SPECIAL = tag("biome_type_special");

	private static TagKey<Biome> tag(String id) {
		return create(Identifier.fromNamespaceAndPath("realmsofruneterra", id));
	}

	/**
	 * Builds tag keys in namespaces other than the mod's own.
	 */
	public static TagKey<Biome> create(String namespace, String path) {
		return create(Identifier.fromNamespaceAndPath(namespace, path));
	}

	public static TagKey<Biome> create(Identifier name) {
		return TagKey.create(Registries.BIOME, name);
	}

}
