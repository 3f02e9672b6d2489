package es.torrivel.pregenerator.misc;

/**
 * Defines a type of task: generation or deletion.
 */
public enum TaskType
{
    /**
     * A task's type is read from its TaskAlgorithm when the task is built.
     */
    GENERATION,
    DELETION
}
