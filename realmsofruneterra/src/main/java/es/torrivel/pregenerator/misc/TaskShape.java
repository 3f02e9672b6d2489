/*
 * Area shapes for tasks; TaskAlgorithm pairs each one with a TaskType.
 */
package es.torrivel.pregenerator.misc;

public enum TaskShape
{
    CIRCULAR,
    DONUT,

    SQUARE,
    EMPANADA, //square donut

    SET_OF,
    EXCESS;

}
