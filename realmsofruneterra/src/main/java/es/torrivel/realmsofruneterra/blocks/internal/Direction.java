/*
 * Lists ten package-private directions: vertical up and down, plus eight compass headings.
 */
package es.torrivel.realmsofruneterra.blocks.internal;

enum Direction {
	UP,
	DOWN,
	NORTH,
	NORTHEAST,
	EAST,
	SOUTHEAST,
	SOUTH,
	SOUTHWEST,
	WEST,
	NORTHWEST
}
