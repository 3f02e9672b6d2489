/*
 * Holds a city's road network as a list of serialized 2D paths plus a status, and DIRECT_CODEC
 * reads and writes both fields through the two-argument constructor.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.SerializedPath2D;
import es.torrivel.nullutils.runeterraAPI.proceduralengine.data.chunkgenelements.layaoutdata.SkeletonStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CitySkeleton {

    public static final Codec<CitySkeleton> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            SerializedPath2D.DIRECT_CODEC.listOf().fieldOf("roadPaths").forGetter(CitySkeleton::getRoadPaths),
            SkeletonStatus.CODEC.fieldOf("status").forGetter(CitySkeleton::getStatus)
    ).apply(instance, CitySkeleton::new));

    /**
     * Constructors copy the given elements into this list, but getRoadPaths hands out the list
     * itself, so callers can change it directly.
     */
    private final List<SerializedPath2D> roadPaths = new ArrayList<>();
    private SkeletonStatus status = SkeletonStatus.UNINITIALIZED;

    public CitySkeleton() {
    }

    /**
     * Copies the paths and leaves the status UNINITIALIZED.
     */
    public CitySkeleton(List<SerializedPath2D> roadPaths) {
        this.roadPaths.addAll(roadPaths);
    }

    public CitySkeleton(List<SerializedPath2D> serialized2DPaths, SkeletonStatus status) {
        this.roadPaths.addAll(serialized2DPaths);
        this.status = status;
    }

    public List<SerializedPath2D> getRoadPaths() {
        return roadPaths;
    }

    public SkeletonStatus getStatus() {
        return status;
    }

    public void setStatus(SkeletonStatus status) {
        this.status = status;
    }

    public void addRoadPath(SerializedPath2D path) {
        roadPaths.add(path);
    }

    public void addAllPaths(Collection<SerializedPath2D> paths) {
        roadPaths.addAll(paths);
    }

}
