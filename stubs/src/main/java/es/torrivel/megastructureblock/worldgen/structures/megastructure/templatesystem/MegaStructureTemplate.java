// Stand-in for the megastructureblock mod's es.torrivel.megastructureblock.worldgen.structures.megastructure.templatesystem.MegaStructureTemplate, not the real one.
package es.torrivel.megastructureblock.worldgen.structures.megastructure.templatesystem;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/** A megastructure's header template: names the slice template of each chunk offset from the structure's corner chunk. */
public class MegaStructureTemplate extends StructureTemplate {
    private final Map<ChunkPos, Identifier> chunkTemplates;

    public MegaStructureTemplate(Map<ChunkPos, Identifier> chunkTemplates) {
        this.chunkTemplates = Map.copyOf(chunkTemplates);
    }

    /** The slice template at chunk offset (dx, dz), or null outside the structure. */
    public Identifier getChunkLoc(int dx, int dz) {
        return chunkTemplates.get(new ChunkPos(dx, dz));
    }
}
