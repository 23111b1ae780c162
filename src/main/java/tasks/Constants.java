package tasks;

/**
 * Holds a mutable static delay value, defaulting to 3.
 */
public final class Constants {

    public static long delay = 3;
}
