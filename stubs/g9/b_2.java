// Stand-in for the skydoves colour envelope: a holds the picked colour as ARGB hex digits
// without '#' (e.g. "FF00AA33"), so Color.parseColor("#" + a) gives the colour back.
package g9;

public class b_2 {
    public final String a;

    public b_2(int color) {
        a = String.format("%08X", color);
    }
}
