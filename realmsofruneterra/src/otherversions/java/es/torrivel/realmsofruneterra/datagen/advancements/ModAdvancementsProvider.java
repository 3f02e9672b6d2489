/*
 * Generates the root advancement of the mod's discovery tree for a Forge advancement data
 * provider. It is a single task-type advancement with a piltite ore icon and translated title and
 * description keys. It is granted when the player changes dimension into
 * realmsofruneterra:runeterra_dimension. The built holder goes to the consumer under the id
 * realmsofruneterra:runeterra_discovery_root, which other advancements can name as their parent.
 */
package es.torrivel.realmsofruneterra.datagen.advancements;

import es.torrivel.realmsofruneterra.blocks.ModBlockDefintions;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementRequirements;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.advancements.critereon.ChangeDimensionTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeAdvancementProvider;

public class ModAdvancementsProvider implements ForgeAdvancementProvider.AdvancementGenerator {
    @Override
    public void generate(HolderLookup.Provider provider, Consumer<AdvancementHolder> consumer, ExistingFileHelper existingFileHelper) {
        // DisplayInfo's third argument is the description, so the "toast" translation key supplies
        // the text shown under the title.
        AdvancementHolder root = Advancement.Builder.advancement()
                .display(
                        new DisplayInfo(
                                new ItemStack(ModBlockDefintions.PILTITE_ORE.get()),
                                Component.translatable("advancements.realmsofruneterra.discovery.welcome.title"),
                                Component.translatable("advancements.realmsofruneterra.discovery.welcome.toast"),
                                Optional.of(ResourceLocation.fromNamespaceAndPath("realmsofruneterra","textures/block/piltite_ore.png")), // Background
                                AdvancementType.TASK,
                                true, // Show toast
                                true, // Announce to chat
                                false // Hidden
                        )
                )
                .addCriterion("is_in_runeterra", ChangeDimensionTrigger.TriggerInstance.changedDimensionTo(
                        ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "runeterra_dimension"))
                ))
                .requirements(AdvancementRequirements.anyOf(List.of("is_in_runeterra")))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "runeterra_discovery_root"));
    }
}
