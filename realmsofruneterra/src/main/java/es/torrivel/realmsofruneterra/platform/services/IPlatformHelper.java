package es.torrivel.realmsofruneterra.platform.services;

/**
 * This is our platform helper.
 * It will use our loader specific helpers through the services architecture.
 */

public interface IPlatformHelper {
    /**
     * Gets the name of the current platform
     *
     * @return The name of the current platform.
     */
    String getPlatformName();

    /**
     * Checks if a mod with the given id is loaded.
     *
     * @param modId The mod to check if it is loaded.
     *
     * @return True if the mod is loaded, false otherwise.
     */
    boolean isModLoaded(String modId);

    /**
     * Check if the game is currently in a development environment.
     *
     * @return True if in a development environment, false otherwise.
     */
    boolean isDevelopmentEnvironment();

    /**
     * Gets the name of the environment type as a string.
     *
     * @return The name of the environment type.
     */
    default String getEnvironmentName() {
        // Only two values are possible, both taken from isDevelopmentEnvironment, so an
        // implementation that overrides that method changes this result as well.
        return isDevelopmentEnvironment() ? "development" : "production";
    }
}
