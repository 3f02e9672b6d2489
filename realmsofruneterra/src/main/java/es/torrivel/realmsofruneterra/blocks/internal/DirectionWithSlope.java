package es.torrivel.realmsofruneterra.blocks.internal;

import net.minecraft.util.StringRepresentable;

/**
 * Mimics the {@link net.minecraft.core.Direction} enum with one addition:
 * the ability to decide if the normal of the face is up or down (on the same axis).
 *
 * @param name      Cache of the direction's name
 * @param direction The direction the face is pointing (needs to be a horizontal direction)
 * @param slope     Only accepts UP or DOWN
 */
public enum DirectionWithSlope implements StringRepresentable {
  UP_NORTH("up_north", Direction.UP, Direction.NORTH),
  UP_NORTHEAST("up_northeast", Direction.UP, Direction.NORTHEAST),
  UP_EAST("up_east", Direction.UP, Direction.EAST),
  UP_SOUTHEAST("up_southeast", Direction.UP, Direction.SOUTHEAST),
  UP_SOUTH("up_south", Direction.UP, Direction.SOUTH),
  UP_SOUTHWEST("up_southwest", Direction.UP, Direction.SOUTHWEST),
  UP_WEST("up_west", Direction.UP, Direction.WEST),
  UP_NORTHWEST("up_northwest", Direction.UP, Direction.NORTHWEST),
  DOWN_NORTH("down_north", Direction.DOWN, Direction.NORTH),
  DOWN_NORTHEAST("down_northeast", Direction.DOWN, Direction.NORTHEAST),
  DOWN_EAST("down_east", Direction.DOWN, Direction.EAST),
  DOWN_SOUTHEAST("down_southeast", Direction.DOWN, Direction.SOUTHEAST),
  DOWN_SOUTH("down_south", Direction.DOWN, Direction.SOUTH),
  DOWN_SOUTHWEST("down_southwest", Direction.DOWN, Direction.SOUTHWEST),
  DOWN_WEST("down_west", Direction.DOWN, Direction.WEST),
  DOWN_NORTHWEST("down_northwest", Direction.DOWN, Direction.NORTHWEST),
  /**
   * The plain members repeat the UP_* pairs. They serialize under their own names, but
   * fromDirectionAndSlope never returns them.
   */
  NORTH("north", Direction.UP, Direction.NORTH),
  NORTHEAST("northeast", Direction.UP, Direction.NORTHEAST),
  EAST("east", Direction.UP, Direction.EAST),
  SOUTHEAST("southeast", Direction.UP, Direction.SOUTHEAST),
  SOUTH("south", Direction.UP, Direction.SOUTH),
  SOUTHWEST("southwest", Direction.UP, Direction.SOUTHWEST),
  WEST("west", Direction.UP, Direction.WEST),
  NORTHWEST("northwest", Direction.UP, Direction.NORTHWEST);

  /**
   * The table has room for every ordinal pair, NUM_DIRECTIONS squared, but only pairs declared
   * above are filled. Every other key holds null.
   */
  private static final int NUM_DIRECTIONS = Direction.values().length;
  private static final DirectionWithSlope[] BY_DIRECTION_AND_SLOPE = new DirectionWithSlope[NUM_DIRECTIONS * NUM_DIRECTIONS];

  static {
    for (DirectionWithSlope direction : values()) {
      // The slope picks the row and the direction picks the column. For example, ordinals 1 and 2
      // with n directions give key n + 2.
      int key = lookupKey(direction.slope, direction.direction);
      // values() runs in declaration order, so the UP_* member is stored first and kept.
      if (BY_DIRECTION_AND_SLOPE[key] == null) BY_DIRECTION_AND_SLOPE[key] = direction; // the plain members share the UP_* keys
    }
  }

  private static int lookupKey(Direction slope, Direction direction) {
    return slope.ordinal() * NUM_DIRECTIONS + direction.ordinal();
  }

  private final String name;

  private final Direction slope;
  private final Direction direction;

  DirectionWithSlope(final String name, final Direction slope, final Direction direction) {
    this.name = name;
    this.slope = slope;
    this.direction = direction;
  }

  @Override
  public String getSerializedName() {
    return name;
  }

	/**
	 * Returns null for any pair not declared, such as a slope other than UP or DOWN.
	 */
	public static DirectionWithSlope fromDirectionAndSlope(Direction slope, Direction direction) {
		return BY_DIRECTION_AND_SLOPE[lookupKey(slope, direction)];
	}

  public Direction slope() {
    return slope;
  }

	public Direction direction() {
		return direction;
	}
}
