/*
 * Declares one no-argument interrupt operation for implementing types.
 */
package es.torrivel.pregenerator.general;

public interface IInterruptable
{
    void interrupt();
}
