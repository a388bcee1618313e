/*
 * Static attribute id arrays; EMPTY_ATTRS is a shared zero-length array that spares callers an
 * allocation.
 */
package attrs;

public final class Attrs {
    public static final int[] EMPTY_ATTRS = new int[0];
    // attribute resource ids
    public static final int[] CHIP_ATTRS = {2130903717, 2130903718, 2130904175, 2130904397, 2130904398};
}
