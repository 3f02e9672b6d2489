/*
 * Separates tasks that generate chunks from tasks that delete them.
 */
package es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.misc;

public enum TaskType {
  GENERATION, DELETION
}
