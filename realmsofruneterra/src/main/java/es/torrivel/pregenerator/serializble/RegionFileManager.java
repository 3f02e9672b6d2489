/*
 * Empty class with no fields, methods or constructors of its own.
 */
package es.torrivel.pregenerator.serializble;

public class RegionFileManager
{
}
