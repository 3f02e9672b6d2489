/*
 * Declares the state that a street connector block entity exposes: a road id, width, target
 * height, a heading split into X and Z parts, an edge direction, a plan version, a consumed flag,
 * a t parameter and a destination.
 */
package es.torrivel.realmsofruneterra.blocks.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public interface IStreetConnectorBlockEntity {
    ResourceLocation getRoadId();
    void setRoadId(ResourceLocation id);

    int getWidth();
    void setWidth(int width);

    int getTargetY();
    void setTargetY(int y);

    float getHeadingX();
    float getHeadingZ();
    void setHeading(float hx, float hz);

    Direction getEdge();
    void setEdge(Direction d);

    int getPlanVersion();
    void setPlanVersion(int v);

    /**
     * No method here clears the flag once markConsumed has set it.
     */
    boolean isConsumed();
    void markConsumed();

    float getTParam();
    void setTParam(float t);

    void setDestination(int targetX, int targetZ);
    void setDestination(BlockPos pos);

}
