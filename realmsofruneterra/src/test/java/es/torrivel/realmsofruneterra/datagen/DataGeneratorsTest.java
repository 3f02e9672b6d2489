/*
 * Runs the data generator into a temporary directory and checks that three written JSON files, a
 * biome group, the Runeterra level stem and the discovery advancement, decode back to what the
 * worldgen datapack provider built. That provider's registry future is joined to get the expected
 * values. Each file is decoded through its own codec and compared part by part. Holders on both
 * sides are compared by their resource keys, so only the entries they name must match.
 */
package es.torrivel.realmsofruneterra.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import es.torrivel.realmsofruneterra.blocks.ModBlockDefintions;
import es.torrivel.realmsofruneterra.datagen.advancements.ModRuneterraDimensionAdvancement;
import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.biomes.biomesource.GlobalBiomeSourceSelector;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.ModBiomeGroups;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.generators.RuneterraChunkGenerator;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.criterion.ChangeDimensionTrigger;
import net.minecraft.core.ClientAsset;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.Main;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.dimension.LevelStem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGeneratorsTest {
    /**
     * Resolves the file under data/realmsofruneterra/ in the output, so
     * "dimension/runeterra_dimension.json" is read from
     * out/data/realmsofruneterra/dimension/runeterra_dimension.json. getOrThrow turns a decode
     * error into a test failure rather than an empty result.
     */
    private static <T> T read(Path out, String file, Codec<T> codec) throws IOException {
        return codec.read(JsonParser.parseString(Files.readString(out.resolve("data/realmsofruneterra/" + file)))).getOrThrow();
    }

    /**
     * Maps each climate/biome pair to a climate and biome-key pair; toList keeps the order, so two
     * groups match only with the same climates for the same biome keys in the same sequence.
     */
    private static List<Pair<?, ?>> pairs(BiomeGroup group) {
        return group.getClimateBiomes().stream().<Pair<?, ?>>map(p -> Pair.of(p.getFirst(), p.getSecond().unwrapKey())).toList();
    }

    /**
     * The cast fails with ClassCastException if the stem uses another biome source. Collecting the
     * group keys into a set makes order and duplicates irrelevant.
     */
    private static Set<?> groups(LevelStem stem) {
        return ((GlobalBiomeSourceSelector) stem.generator().getBiomeSource()).getPossibleBiomeGroups().stream().map(Holder::unwrapKey).collect(Collectors.toSet());
    }

    @Test
    void dataRunWritesBiomeGroupLevelStemAndAdvancementThatDecodeToTheBootstrapValues(@TempDir Path out) throws IOException {
        // Main.run writes every provider's files into out. The first ModWorldGenDatapackProvider
        // supplies the built registries through its joined future; orElseThrow fails the test if
        // no such provider ran.
        RegistryAccess built = (RegistryAccess) Main.run(out).getProviders().stream().filter(p -> p instanceof ModWorldGenDatapackProvider)
                .map(p -> ((ModWorldGenDatapackProvider) p).getRegistryProvider().join()).findFirst().orElseThrow();

        BiomeGroup group = read(out, "worldgen/biome_groups/m_northpiltover_city_center.json", BiomeGroup.DIRECT_CODEC);
        BiomeGroup expectedGroup = built.lookupOrThrow(ModRegistries.BIOME_GROUP_REGISTRY).getValue(ModBiomeGroups.NORTH_PILT_CENTER);
        // Name and colour sit in one list so a mismatch reports both values together.
        assertEquals(List.of(expectedGroup.getGroupName(), expectedGroup.getHexColor()), List.of(group.getGroupName(), group.getHexColor()));
        assertEquals(pairs(expectedGroup), pairs(group));

        LevelStem stem = read(out, "dimension/runeterra_dimension.json", LevelStem.CODEC);
        LevelStem expectedStem = built.lookupOrThrow(Registries.LEVEL_STEM).getValue(ModDimensionsDefinitions.RUNETERRA_KEY);
        // The dimension type is checked against the RUNETERRA_TYPE key itself, not against the
        // built stem.
        assertEquals(Optional.of(ModDimensionsDefinitions.RUNETERRA_TYPE), stem.type().unwrapKey());
        // assertInstanceOf both checks the generator class and returns it already cast.
        RuneterraChunkGenerator generator = assertInstanceOf(RuneterraChunkGenerator.class, stem.generator());
        assertEquals(((RuneterraChunkGenerator) expectedStem.generator()).generatorSettings().unwrapKey(), generator.generatorSettings().unwrapKey());
        assertEquals(groups(expectedStem), groups(stem));

        Advancement advancement = read(out, "advancement/runeterra_discovery_root.json", Advancement.CODEC);
        List<AdvancementHolder> made = new ArrayList<>();
        // Regenerates the advancements in memory from the same registries; the file is compared
        // against the first holder the generator emits.
        new ModRuneterraDimensionAdvancement().generate(built, made::add);
        assertEquals(made.getFirst().value().criteria(), advancement.criteria());
        assertEquals(made.getFirst().value().requirements(), advancement.requirements());
        assertEquals(made.getFirst().value().display().orElseThrow().title(), advancement.display().orElseThrow().title());
        assertEquals(ModBlockDefintions.PILTITE_ORE.get().asItem(), advancement.display().orElseThrow().icon().getItem());
        // The background must be a ResourceTexture; its path is then looked up on the test
        // classpath under /assets/<namespace>/<path>, with the identifier as the failure message.
        Identifier background = ((ClientAsset.ResourceTexture) advancement.display().orElseThrow().background().orElseThrow()).texturePath();
        assertNotNull(getClass().getResource("/assets/" + background.getNamespace() + "/" + background.getPath()), background.toString());
        // The "is_in_runeterra" criterion must be a change-dimension trigger whose target is the
        // Runeterra level key.
        assertEquals(Optional.of(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY),
                ((ChangeDimensionTrigger.TriggerInstance) advancement.criteria().get("is_in_runeterra").triggerInstance()).to());
    }
}
