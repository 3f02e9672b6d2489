/*
 * Attaches two values to the game's structure settings: a set of permitted biome groups and a
 * corner reference position. Other code reaches them through the duck interface's getters and
 * setters. The settings codec is wrapped at class initialisation so both values are read from and
 * written to serialized data alongside the vanilla fields. A hook after construction gives both
 * values defaults, so settings built through that constructor never hold null.
 */
package es.torrivel.realmsofruneterra.mixin.generation.extradata;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.MapCodec;

import es.torrivel.nullutils.codecs.MapCodecExtension;
import es.torrivel.nullutils.mixinducks.StructureSettingsDuck;
import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Structure.StructureSettings.class)
public class StructureSettingsMixin implements StructureSettingsDuck {
	/**
	 * Stays null between construction and the constructor-tail hook below, which replaces null
	 * with an empty set.
	 */
	@Unique
	private HolderSet<BiomeGroup> megaStructureSystem$permittedBiomeGroups;
	/**
	 * Replaced with BlockPos.ZERO by the constructor-tail hook when still null.
	 */
	@Unique
	private BlockPos megaStructureSystem$cornerReference;

	/**
	 * NON-MIXIN stuff
	 */
	@Override
	public HolderSet<BiomeGroup> megaStructureSystem$getPermittedBiomeGroups() {
		return megaStructureSystem$permittedBiomeGroups;
	}

	@Override
	public void megaStructureSystem$setPermittedBiomeGroups(HolderSet<BiomeGroup> permittedBiomeGroups) {
		this.megaStructureSystem$permittedBiomeGroups = permittedBiomeGroups;
	}

	@Override
	public BlockPos megaStructureSystem$getCornerReference() {
		return megaStructureSystem$cornerReference;
	}

	@Override
	public void megaStructureSystem$setCornerReference(BlockPos cornerReference) {
		this.megaStructureSystem$cornerReference = cornerReference;
	}

	/**
	 * MIXIN stuff
	 */
	@ModifyExpressionValue(
			method = "<clinit>",
			at = @At(value = "INVOKE", target = "Lcom/mojang/serialization/codecs/RecordCodecBuilder;mapCodec(Ljava/util/function/Function;)Lcom/mojang/serialization/MapCodec;")
	)
	private static MapCodec<Structure.StructureSettings> wrapCodec(MapCodec<Structure.StructureSettings> original) {
		// Takes the vanilla settings map codec built in the static initialiser and passes it to
		// the extension builder. That builder groups the vanilla part with two extra fields and
		// applies applyCustomData to the decoded values. Both extra fields use fieldOf, so
		// serialized settings must contain permittedBiomeGroups and cornerReference when decoded.
		return MapCodecExtension.buildExtensionMapCodec(original, (instance, wrapper) -> instance.group(wrapper,
				RegistryCodecs.homogeneousList(ModRegistries.BIOME_GROUP_REGISTRY)
						.fieldOf("permittedBiomeGroups")
						.forGetter(StructureSettingsDuck::getPermittedBiomeGroups),
				BlockPos.CODEC
						.fieldOf("cornerReference")
						.forGetter(StructureSettingsDuck::getCornerReference))
				.apply(instance, StructureSettingsDuck::applyCustomData));
	}

	/**
	 * Runs after the four-argument constructor has finished.
	 */
	@Inject(method = "<init>(Lnet/minecraft/core/HolderSet;Ljava/util/Map;Lnet/minecraft/world/level/levelgen/GenerationStep$Decoration;Lnet/minecraft/world/level/levelgen/structure/TerrainAdjustment;)V", at = @At("TAIL"))
	private void initAfterConstruction(CallbackInfo ci) {
		// This check and the one below skip any value already present, so they only fill gaps.
		if (this.megaStructureSystem$permittedBiomeGroups == null)
			this.megaStructureSystem$permittedBiomeGroups = HolderSet.empty();
		if (this.megaStructureSystem$cornerReference == null)
			this.megaStructureSystem$cornerReference = BlockPos.ZERO;

	}
}
