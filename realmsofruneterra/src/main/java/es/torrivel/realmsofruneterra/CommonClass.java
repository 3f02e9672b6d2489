package es.torrivel.realmsofruneterra;

/**
 * Holds loader-independent setup; init is called from the mod constructor.
 */
public class CommonClass {

    // Loader-independent initialization of the mod, called by the loader-specific main class.
    // Nothing is shared between loaders yet.
    public static void init() {
    }
}
