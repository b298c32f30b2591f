// Stand-in for the dhaval2404 colour picker's selection callback: onColorSelected gets a colour
// as "#RRGGBB" and as a colour int. The stand-ins of that picker also use it for the colour under
// the finger and for a tap on a recent-colour swatch.
package callback;

public interface ColorSelectionListener {
    void onColorSelected(String color, int colorInt);
}
