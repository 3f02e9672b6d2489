/*
 * Registers four item data component types under the mod namespace through a deferred register,
 * and passes each resulting registry handle to the matching static slot in
 * ModDataComponentsDefinition. The static block runs when the class is first loaded, so the slots
 * are filled before register(IEventBus) attaches the deferred register to the bus. Each type is
 * persistent through a codec and synchronized to clients through a stream codec: two block
 * positions, one string and one boolean.
 */
package es.torrivel.realmsofruneterra.worldgen.datacomponents;

import com.mojang.serialization.Codec;

import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModDataComponents {

    /**
     * Both the registry key and the namespace here decide the final ids, for example
     * realmsofruneterra:hextp_recallpos.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "realmsofruneterra");

    static {
        ModDataComponentsDefinition.initHexCoordTPRuneterra(
                register("hextp_runeterracoords", builder -> builder.persistent(BlockPos.CODEC).networkSynchronized(BlockPos.STREAM_CODEC)));
        ModDataComponentsDefinition.initHexCoordTPRecall(
                register("hextp_recallpos", builder -> builder.persistent(BlockPos.CODEC).networkSynchronized(BlockPos.STREAM_CODEC)));
        ModDataComponentsDefinition.initHexCoordTPDimRecall(
                register("hextp_recalldim", builder -> builder.persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8)));
        ModDataComponentsDefinition.initScannedItemState(
                register("item_scanned", builder -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL)));
    }

    /**
     * Wraps each builder customization in a supplier, so the DataComponentType is built only when
     * the deferred register fires. Its generic type T ties the codec type to the slot type it is
     * handed to.
     */
    private static <T> RegistryObject<DataComponentType<T>> register(String name, UnaryOperator<DataComponentType.Builder<T>> builderUnaryOperator) {
        return DATA_COMPONENT_TYPES.register(name, () -> builderUnaryOperator.apply(DataComponentType.builder()).build());
    }

    /**
     * Must be called with the mod event bus during setup; until it is, none of the four handles
     * has a registered value behind it.
     */
    public static void register(IEventBus eventBus) {
        DATA_COMPONENT_TYPES.register(eventBus);
    }
}
