/*
 * Holds a compile-time switch for debug behaviour, which is set off.
 */
package unnamed;

public final class BuildFlags {

    public static final boolean DEBUG_ENABLED = false;
}
