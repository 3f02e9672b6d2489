/*
 * Mixes mod splash texts into the title-screen splash choice. After vanilla fills its splash list
 * in apply, the mod list is rebuilt from a per-locale text file, then from en_us, then from one
 * built-in line. getSplash's result is then replaced by a draw that favours the mod list. Both
 * steps share the vanilla RANDOM and the two lists, so getSplash only sees mod lines after apply
 * has run.
 */
package es.torrivel.realmsofruneterra.mixin.client;

import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.client.resources.SplashManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SplashManager.class)
public class MixinSplashManager {
    @Shadow @Final private List<String> splashes;
    @Shadow @Final private static RandomSource RANDOM;
    /**
     * Rebuilt on each apply. It can end up empty when a locale file exists but has no lines, and
     * then only vanilla splashes are shown.
     */
    @Unique
    private final List<String> realmsofruneterra$runeterraSplashes = Lists.newArrayList();

    @Inject(method = "apply(Ljava/util/List;Lnet/minecraft/server/packs/resources/ResourceManager;Lnet/minecraft/util/profiling/ProfilerFiller;)V", at = @At("TAIL"))
    public void injectLocalizedSplashes(List<String> pObject, ResourceManager pResourceManager, ProfilerFiller pProfiler, CallbackInfo ci) {
        // Cleared first because apply can run again on a resource reload, and old lines would
        // otherwise pile up beside the new ones.
        realmsofruneterra$runeterraSplashes.clear();

        // Determine locale (Minecraft's language setting)
        String languageCode = Minecraft.getInstance().getLanguageManager().getSelected();

        // The selected language is tried first, so es_es reads texts/splashes_es_es.txt; en_us is
        // tried only when that read fails.
        boolean localeFound = loadRuneterraSplashesForLocale(languageCode);
        if (!localeFound) {
            localeFound = loadRuneterraSplashesForLocale("en_us");
        }


        // Fallback to hardcoded splashes if no locale file is found
        if (!localeFound) {
            // nextInt(100) gives 0..99, so values 0..49 pick the first line, an even split, and
            // only one line is added until the next apply.
            if (RANDOM.nextInt(100) < 50) {
                realmsofruneterra$runeterraSplashes.add("Best narrative since 2019!");
            } else {
                realmsofruneterra$runeterraSplashes.add("Not affiliated with Riot Games!");
            }
        }
    }

    /**
     * Returns true once the file is read to the end, even when it has no lines. A missing resource
     * makes orElseThrow throw, and that or any read error returns false. Lines read before an
     * error stay in the list.
     */
    private boolean loadRuneterraSplashesForLocale(String locale) {
        String splashFile = "texts/splashes_" + locale + ".txt";
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                Minecraft.getInstance().getResourceManager()
                        .getResource(ResourceLocation.fromNamespaceAndPath("realmsofruneterra", splashFile))
                        .orElseThrow()
                        .open()))) {

            String line;
            while ((line = reader.readLine()) != null) {
                realmsofruneterra$runeterraSplashes.add(line);
            }
            return true; // Locale file loaded successfully
        } catch (Exception e) {
            return false; // Locale file could not be loaded
        }
    }

    @Inject(method = "getSplash", at = @At("RETURN"), cancellable = true)
    public void injectCustomSplashSelection(CallbackInfoReturnable<SplashRenderer> cir) {
        // When both lists are empty, the vanilla result is left as it is.
        if (!splashes.isEmpty() || !realmsofruneterra$runeterraSplashes.isEmpty()) {
            int customSplashWeight = 80;

            // Logic to decide between vanilla and Runeterra splashes
            if (RANDOM.nextInt(100) <= customSplashWeight && !realmsofruneterra$runeterraSplashes.isEmpty()) {
                String customSplash = realmsofruneterra$runeterraSplashes.get(RANDOM.nextInt(realmsofruneterra$runeterraSplashes.size()));
                cir.setReturnValue(new SplashRenderer(customSplash));
            } else if (!splashes.isEmpty()) {
                String vanillaSplash = splashes.get(RANDOM.nextInt(splashes.size()));
                cir.setReturnValue(new SplashRenderer(vanillaSplash));
            }
        }
    }
}
