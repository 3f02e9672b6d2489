/*
 * Declares an empty class with no fields or methods.
 */
package es.torrivel.nullutils.runeterraAPI.proceduralengine;

public class Notes {

}
