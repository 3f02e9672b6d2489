// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager, not the real one.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;

public class StructureTemplateManager {
    private final Map<Identifier, StructureTemplate> structureRepository = new ConcurrentHashMap<>();

    /**
     * Finds only registered templates; Minecraft loads them from resources.
     */
    public Optional<StructureTemplate> get(Identifier id) {
        return Optional.ofNullable(structureRepository.get(id));
    }

    public StructureTemplate getOrCreate(Identifier id) {
        return structureRepository.computeIfAbsent(id, k -> new StructureTemplate());
    }

    /** Host side of template loading: stands for the templates the game reads from data/<ns>/structure/<path>.nbt. */
    public void register(Identifier id, StructureTemplate template) {
        structureRepository.put(id, template);
    }
}
