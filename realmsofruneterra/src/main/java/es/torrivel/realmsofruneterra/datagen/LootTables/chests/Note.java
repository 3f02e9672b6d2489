/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package es.torrivel.realmsofruneterra.datagen.LootTables.chests;

public class Note {}
