// Stand-in for the dhaval2404 colour picker's swatch shape: CIRCLE draws round swatches.
package swatch;

public enum SwatchShape {
    CIRCLE
}
