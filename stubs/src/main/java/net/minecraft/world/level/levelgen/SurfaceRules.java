// Stand-in for Minecraft's net.minecraft.world.level.levelgen.SurfaceRules, not the real one.
// Surface rules are kept as data; the stand-in host does not paint surfaces.
package net.minecraft.world.level.levelgen;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public class SurfaceRules {
    public static final ConditionSource ON_FLOOR = new StoneDepthCheck(0, false, false);
    public static final ConditionSource UNDER_FLOOR = new StoneDepthCheck(0, true, false);

    public static RuleSource state(BlockState resultState) {
        return new StateRule(resultState);
    }

    public static RuleSource sequence(RuleSource... rules) {
        return new SequenceRule(List.of(rules));
    }

    public static RuleSource ifTrue(ConditionSource condition, RuleSource rule) {
        return new TestRule(condition, rule);
    }

    public interface ConditionSource {
    }

    public interface RuleSource {
    }

    record StoneDepthCheck(int offset, boolean addSurfaceDepth, boolean ceiling) implements ConditionSource {
    }

    record StateRule(BlockState resultState) implements RuleSource {
    }

    record SequenceRule(List<RuleSource> sequence) implements RuleSource {
    }

    record TestRule(ConditionSource ifTrue, RuleSource thenRun) implements RuleSource {
    }
}
