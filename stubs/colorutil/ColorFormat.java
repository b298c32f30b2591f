// Stand-in for the dhaval2404 colour picker's colour formatting: toHex(color) gives "#RRGGBB"
// (alpha dropped) for a colour int.
package colorutil;

public final class ColorFormat {
    private ColorFormat() {
    }

    public static String toHex(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
