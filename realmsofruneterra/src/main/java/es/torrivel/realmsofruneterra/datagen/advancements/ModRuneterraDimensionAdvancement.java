/*
 * Generates one root advancement that is granted when a player enters the Runeterra dimension. It
 * shows a piltite ore icon, a translated title and description, and a block texture as its tab
 * background.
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
import net.minecraft.advancements.criterion.ChangeDimensionTrigger;
import net.minecraft.core.ClientAsset;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.advancements.AdvancementSubProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;

public class ModRuneterraDimensionAdvancement implements AdvancementSubProvider {
    /**
     * Builds and saves the advancement in one chain. The criterion matches any dimension change
     * whose destination is the mod's Runeterra key, whatever the source dimension. The save id
     * becomes the advancement's file path and the id that child advancements would name as their
     * parent.
     */
    @Override
    public void generate(HolderLookup.Provider provider, Consumer<AdvancementHolder> saver) {

        // The display flags are, in DisplayInfo's order, a task frame, a toast, a chat
        // announcement and not hidden. With no parent set, this advancement starts its own tab.
        Advancement.Builder.advancement().display(
                new DisplayInfo(new ItemStack(ModBlockDefintions.PILTITE_ORE.get()), Component.translatable("advancements.realmsofruneterra.discovery.welcome.title"),
                        Component.translatable("advancements.realmsofruneterra.discovery.welcome.toast"),
                        Optional.of(new ClientAsset.ResourceTexture(Identifier.fromNamespaceAndPath("realmsofruneterra","block/piltite_ore"))),
                        AdvancementType.TASK, true, true, false)
        )
                .addCriterion("is_in_runeterra",
                        ChangeDimensionTrigger.TriggerInstance.changedDimensionTo(ResourceKey.create(Registries.DIMENSION,
                                Identifier.fromNamespaceAndPath("realmsofruneterra","runeterra_dimension")))
                )
                .requirements(AdvancementRequirements.anyOf(List.of("is_in_runeterra"))) //Logical OR to each pair: and= all, or=1 works
                .save(saver, "realmsofruneterra:runeterra_discovery_root");

    }
}
