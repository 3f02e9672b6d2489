/*
 * Stores one street connector's road parameters on a block and persists them through the block
 * entity save and load hooks. Each setter calls setChanged so the chunk is marked for saving, and
 * the update tag and packet carry the same data to clients. The destination is optional: hasTarget
 * records whether targetX and targetZ were set, and only then are they saved.
 */
package es.torrivel.realmsofruneterra.blocks.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class StreetConnectorBlockEntity extends BlockEntity implements IStreetConnectorBlockEntity {
    private ResourceLocation roadId;
    private int width;
    private int targetY;
    private float headingX;
    private float headingZ;
    private Direction edge;
    private int planVersion;
    private boolean consumed;
    private float tParam;
    private int targetX;
    private int targetZ;
    /**
     * Set by setTarget or setDestination and never reset in this class, it tells whether targetX
     * and targetZ hold a real destination.
     */
    private boolean hasTarget;

    public StreetConnectorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityDefintions.STREETCONNECTOR_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public ResourceLocation getRoadId() { return roadId; }
    @Override
    public void setRoadId(ResourceLocation roadId) { this.roadId = roadId; setChanged(); }

    @Override
    public int getWidth() { return width; }
    @Override
    public void setWidth(int width) { this.width = width; setChanged(); }

    @Override
    public int getTargetY() { return targetY; }
    @Override
    public void setTargetY(int targetY) { this.targetY = targetY; setChanged(); }

    @Override
    public float getHeadingX() { return headingX; }
    @Override
    public float getHeadingZ() { return headingZ; }
    @Override
    public void setHeading(float hx, float hz) { this.headingX = hx; this.headingZ = hz; setChanged(); }

    @Override
    public Direction getEdge() { return edge; }
    @Override
    public void setEdge(Direction edge) { this.edge = edge; setChanged(); }

    @Override
    public int getPlanVersion() { return planVersion; }
    @Override
    public void setPlanVersion(int v) { this.planVersion = v; setChanged(); }

    @Override
    public boolean isConsumed() { return consumed; }
    @Override
    public void markConsumed() { this.consumed = true; setChanged(); }

    @Override
    public float getTParam() { return tParam; }
    @Override
    public void setTParam(float t) { this.tParam = t; setChanged(); }

    /**
     * Has the same effect as setDestination(int, int), but is not part of the interface.
     */
    public void setTarget(int x, int z) { this.targetX = x; this.targetZ = z; this.hasTarget = true; setChanged(); }
    public boolean hasTarget() { return hasTarget; }
    public int getTargetX() { return targetX; }
    public int getTargetZ() { return targetZ; }

    @Override
    protected void saveAdditional( ValueOutput out) {
        super.saveAdditional(out);
        // A null roadId writes no key, and loadAdditional then leaves the field null.
        if (roadId != null) out.putString("roadId", roadId.toString());
        out.putInt("width", width);
        out.putInt("targetY", targetY);
        out.putFloat("headingX", headingX);
        out.putFloat("headingZ", headingZ);
        // get3DDataValue gives 0 to 5, so -1 cannot collide with a real direction.
        out.putInt("edge", edge != null ? edge.get3DDataValue() : -1);
        out.putInt("planVersion", planVersion);
        out.putBoolean("consumed", consumed);
        out.putFloat("tParam", tParam);
        // Without a destination, none of the three target keys is written.
        if (hasTarget) {
            out.putInt("targetX", targetX);
            out.putInt("targetZ", targetZ);
            out.putBoolean("hasTarget", true);
        }
    }

    @Override
    protected void loadAdditional(ValueInput in) {
        super.loadAdditional(in);
        String inRoadId =
                in.getStringOr("roadId", "ERR");
        this.roadId = (inRoadId != "ERR") ? ResourceLocation.tryParse( inRoadId ) : null;
        // Missing keys fall back to defaults: width 2, planVersion 1, and 0 or false for the rest.
        this.width = in.getIntOr("width", 2);
        this.targetY = in.getIntOr("targetY", 0);
        this.headingX = in.getFloatOr("headingX", 0.0f);
        this.headingZ = in.getFloatOr("headingZ", 0.0f);
        // A missing "edge" key reads as 0, which from3DDataValue maps to DOWN rather than null;
        // only a stored -1 gives no edge.
        var dirVal = in.getIntOr("edge", 0);
        // A stored value of -1 means no edge
        this.edge = dirVal >= 0 ? Direction.from3DDataValue(dirVal) : null;
        this.planVersion = in.getIntOr("planVersion", 1);
        this.consumed = in.getBooleanOr("consumed", false);
        this.tParam = in.getFloatOr("tParam", 0);
        // When the flag is absent, the target fields keep their current values instead of being
        // cleared.
        if (in.getBooleanOr("hasTarget", false)) {
            this.targetX = in.getIntOr("targetX", 0);
            this.targetZ = in.getIntOr("targetZ", 0);
            this.hasTarget = true;
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // saveCustomOnly runs saveAdditional, so clients receive the same fields that are written
        // to disk.
        return saveCustomOnly(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // create(this) builds its payload from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void setDestination(BlockPos pos) {
        // The Y coordinate of pos is dropped, so only X and Z become the destination and targetY
        // stays unchanged.
        this.setDestination(pos.getX(), pos.getZ());
    }
    @Override
    public void setDestination(int targetX, int targetZ) {
        this.targetX = targetX; this.targetZ = targetZ; this.hasTarget = true; setChanged();
    }
}
