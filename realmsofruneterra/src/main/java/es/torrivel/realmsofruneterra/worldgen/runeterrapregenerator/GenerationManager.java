/*
 * Declares a class that has no fields, constructors or methods of its own.
 */
package es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator;

public class GenerationManager {
}
