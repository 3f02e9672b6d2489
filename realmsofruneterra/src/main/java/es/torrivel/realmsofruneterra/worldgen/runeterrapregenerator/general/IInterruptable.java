/*
 * Declares one method, interrupt, for types whose running work can be interrupted.
 */
package es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.general;

public interface IInterruptable {

  void interrupt();

}
