// Stand-in for Minecraft's net.minecraft.world.level.levelgen.SurfaceRules, not the real one.
// Surface rules are kept as data; the stand-in host does not paint surfaces.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public class SurfaceRules {
    /**
     * Every condition encodes as a stone-depth check and every type name decodes as one, where the
     * game dispatches on types such as biome, y_above and noise_threshold.
     */
    public static final Codec<ConditionSource> CONDITION_CODEC = Codec.STRING.dispatch("type", c -> "minecraft:stone_depth", t -> StoneDepthCheck.CODEC);
    public static final Codec<RuleSource> RULE_CODEC = Codec.STRING.dispatch("type",
            r -> r instanceof StateRule ? "minecraft:block" : r instanceof SequenceRule ? "minecraft:sequence" : "minecraft:condition",
            t -> switch (t) {
                case "minecraft:block" -> StateRule.CODEC;
                case "minecraft:sequence" -> SequenceRule.CODEC;
                // Any other type name, including the game's bandlands rule, is read as a condition
                // rule rather than rejected.
                default -> TestRule.CODEC;
            });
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
        static final MapCodec<StoneDepthCheck> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.INT.fieldOf("offset").forGetter(StoneDepthCheck::offset),
                Codec.BOOL.fieldOf("add_surface_depth").forGetter(StoneDepthCheck::addSurfaceDepth),
                Codec.INT.fieldOf("secondary_depth_range").forGetter(c -> 0),
                Codec.STRING.xmap("ceiling"::equals, c -> c ? "ceiling" : "floor").fieldOf("surface_type").forGetter(StoneDepthCheck::ceiling))
                .apply(i, (offset, add, range, ceiling) -> new StoneDepthCheck(offset, add, ceiling)));
    }

    record StateRule(BlockState resultState) implements RuleSource {
        static final MapCodec<StateRule> CODEC = BlockState.CODEC.fieldOf("result_state").xmap(StateRule::new, StateRule::resultState);
    }

    record SequenceRule(List<RuleSource> sequence) implements RuleSource {
        static final MapCodec<SequenceRule> CODEC = RULE_CODEC.listOf().fieldOf("sequence").xmap(SequenceRule::new, SequenceRule::sequence);
    }

    record TestRule(ConditionSource ifTrue, RuleSource thenRun) implements RuleSource {
        static final MapCodec<TestRule> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                CONDITION_CODEC.fieldOf("if_true").forGetter(TestRule::ifTrue),
                RULE_CODEC.fieldOf("then_run").forGetter(TestRule::thenRun)).apply(i, TestRule::new));
    }
}
