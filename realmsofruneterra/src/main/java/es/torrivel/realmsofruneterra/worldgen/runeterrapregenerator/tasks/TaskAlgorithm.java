/*
 * Pairs each pregeneration algorithm with a task type (generation or deletion) and an area shape,
 * so one constant carries both choices and callers read them back through the two getters. The
 * SQDONUT constants map to the EMPANADA shape.
 */
package es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.tasks;

import es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.misc.TaskShape;
import es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.misc.TaskType;

public enum TaskAlgorithm {
	
	GENERATION_CIRCULAR(TaskType.GENERATION,TaskShape.CIRCULAR),
	GENERATION_DONUT(TaskType.GENERATION,TaskShape.DONUT),
	GENERATION_SET_OF(TaskType.GENERATION,TaskShape.SET_OF),
	GENERATION_EXCESS(TaskType.GENERATION,TaskShape.EXCESS),
	GENERATION_SQUARE(TaskType.GENERATION,TaskShape.SQUARE),
	GENERATION_SQDONUT(TaskType.GENERATION,TaskShape.EMPANADA),

	DELETION_CIRCULAR(TaskType.DELETION,TaskShape.CIRCULAR),
	DELETION_DONUT(TaskType.DELETION,TaskShape.DONUT),
	DELETION_SET_OF(TaskType.DELETION,TaskShape.SET_OF),
	DELETION_EXCESS(TaskType.DELETION,TaskShape.EXCESS),
	DELETION_SQUARE(TaskType.DELETION,TaskShape.SQUARE),
	DELETION_SQDONUT(TaskType.DELETION,TaskShape.EMPANADA);
	
	
	/**
	 * Both fields are set once in the constructor and never change, so each constant always
	 * reports the same type and shape.
	 */
	private final TaskType type;
	private final TaskShape shape;
	
	TaskAlgorithm(TaskType type, TaskShape shape){
		this.type=type;
		this.shape=shape;
	}

	public TaskType getType() {
		return type;
	}
	
	public TaskShape getShape() {
		return shape;
	}

}
