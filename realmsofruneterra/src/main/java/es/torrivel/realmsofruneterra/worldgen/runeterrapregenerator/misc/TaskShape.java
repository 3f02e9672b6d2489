/*
 * Enumerates the six shapes that a task's area can be given.
 */
package es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.misc;

public enum TaskShape {
    CIRCULAR, DONUT, SQUARE, EMPANADA, SET_OF, EXCESS
}
