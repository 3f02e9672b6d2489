package es.torrivel.realmsofruneterra;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class Constants
{
    //Constants
    public static final String MOD_ID = "realmsofruneterra";
    public static final Logger MOD_LOGGER = LogUtils.getLogger();

    public static final int min_y = -128;

    /**
     * Equals 128. Adding it shifts heights that start at min_y to start at zero, so -128 becomes
     * 0.
     */
    public static final int densitySubstractor = Math.abs(Constants.min_y); //useful for going from "points" parsing to logical heightmap space
    // total height counting from the lower level to cloud layer.
    // It is x4 times the logical height of 540
    public static final int totalHeight = 2160; //-128 -> 2032


    /**
     * Equals min_y plus totalHeight: -128 + 2160 = 2032.
     */
    public static final int logicalGenerationHeight = 2032;
    public static final int base_lava_level_below = -104;
    public static final int seaLevel = 192;


    //pregeneration minimum configuration distance
    public static final int BASE_PREGEN_RADIUS = 5;

    //max allowed tasks
    public static final int MAX_CONCURRENT_GENERATIONS = 4;

    /*
     * Client side user configurable render distance
     * */
    public static int RUNETERRA_RENDER_DISTANCE = 5;


    /**
     * maxCloudHeight is 2160 - 560 = 1600, and baseCloudHeight is 1600 - 1045 = 555, the same
     * value as snowAndFreezeThreshold.
     */
    public final static float maxCloudHeight = totalHeight-560; //clouds being the top block of the world
    public final static float baseCloudHeight = maxCloudHeight-1045; //avg value of clouds if all would be the same

    public final static float cloudRangeSeparation = 128.0F;
    public final static int snowAndFreezeThreshold = 555; // blocks "freeze and snow" below this point


    //useful logger for annoying debugs
    public static final Logger HEIGHTLOGGER = LogUtils.getLogger();
    public static final Logger BIOMELOGGER = LogUtils.getLogger();


    // CLEANUP THREAD DATA
    public static final long MAX_IDLE_TIME = 5;//minutes

    /**
     * With a cleanup every 3 minutes and a 5-minute idle limit, an idle slice can stay loaded for
     * up to about 8 minutes.
     */
    public static final long CLEANUP_THREAD_PERIODICITY_MINUTES = 3;

    /**
     * Number of heightmap slices HeightmapFileAccessor keeps before it evicts the least recently
     * used one.
     */
    public static final int MAX_IMAGE_CACHE_SIZE = 4;

    //housekeping, memory cache, for placement of megastructures
    public static final int MAX_HEIGHT_MEMOIZED_ENTRIES = 1100000;
}
