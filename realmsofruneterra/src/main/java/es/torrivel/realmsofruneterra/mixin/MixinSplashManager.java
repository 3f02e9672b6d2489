/*
 * Adds the mod's own lines to the title-screen splash rotation. After each vanilla splash reload,
 * the mod list is cleared and refilled from a text resource for the selected language, then from
 * the en_us file, then from one of two built-in lines. When a splash is requested, the vanilla
 * result is replaced by a random mod line most of the time, otherwise by a random line from the
 * shared vanilla splash list.
 */
package es.torrivel.realmsofruneterra.mixin;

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

   @Final
   @Shadow
   private static RandomSource RANDOM;

   @Final
   @Shadow
   private List<String> splashes;

   @Unique
   private final List<String> realmsofruneterra$runeterraSplashes = Lists.newArrayList();

   @Inject(
         method = "apply(Ljava/util/List;Lnet/minecraft/server/packs/resources/ResourceManager;Lnet/minecraft/util/profiling/ProfilerFiller;)V",
         at = @At("TAIL")
   )
   public void injectLocalizedSplashes(List<String> preparedSplashes, ResourceManager manager, ProfilerFiller profiler, CallbackInfo ci) {
      // apply runs on every resource reload, so clearing first keeps repeated reloads from
      // appending duplicate lines.
      this.realmsofruneterra$runeterraSplashes.clear();
      String currentLanguage = Minecraft.getInstance().getLanguageManager().getSelected();
      if (!this.loadRuneterraSplashesForLocale(currentLanguage)) {
         if (!this.loadRuneterraSplashesForLocale("en_us")) {
            // nextInt(100) gives 0 to 99, so values 0 to 49 pick the first line and 50 to 99 the
            // second, an even split.
            if (RANDOM.nextInt(100) < 50) {
               this.realmsofruneterra$runeterraSplashes.add("Best narrative since 2019!");
            } else {
               this.realmsofruneterra$runeterraSplashes.add("Not affiliated with Riot Games!");
            }
         }
      }

   }

   private boolean loadRuneterraSplashesForLocale(String locale) {
      // For example, the locale es_es resolves to texts/splashes_es_es.txt in the
      // realmsofruneterra namespace.
      String filename = "texts/splashes_" + locale + ".txt";

      try (BufferedReader bufferedreader = new BufferedReader(
            new InputStreamReader(Minecraft.getInstance().getResourceManager().getResource(ResourceLocation.fromNamespaceAndPath("realmsofruneterra", filename)).orElseThrow().open()))) {

         String line;
         while((line = bufferedreader.readLine()) != null) {
            // Each line becomes one splash, blank lines included.
            this.realmsofruneterra$runeterraSplashes.add(line);
         }

         return true;
      } catch (Exception e) {
         // A missing resource (orElseThrow) or a read error both return false so the caller tries
         // the next fallback; lines read before a read error stay in the list.
         return false;
      }
   }

   @Inject(
         method = "getSplash",
         at = @At("RETURN"),
         cancellable = true
   )
   public void injectCustomSplashSelection(CallbackInfoReturnable<SplashRenderer> cir) {
      // When both lists are empty, the return value from vanilla is left untouched.
      if (!this.splashes.isEmpty() || !this.realmsofruneterra$runeterraSplashes.isEmpty()) {
         int customSplashWeight = 80;
         // nextInt(100) yields 0 to 99 and <= 80 accepts 81 of them, so a loaded mod list wins
         // about 81% of draws; an empty mod list always falls through to vanilla.
         if (RANDOM.nextInt(100) <= customSplashWeight && !this.realmsofruneterra$runeterraSplashes.isEmpty()) {
            String customSplash = this.realmsofruneterra$runeterraSplashes.get(RANDOM.nextInt(this.realmsofruneterra$runeterraSplashes.size()));
            cir.setReturnValue(new SplashRenderer(customSplash));
         } else if (!this.splashes.isEmpty()) {
            String vanillaSplash = this.splashes.get(RANDOM.nextInt(this.splashes.size()));
            cir.setReturnValue(new SplashRenderer(vanillaSplash));
         }
      }
   }

}
