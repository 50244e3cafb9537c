/*
 * Expands a color list into a smoother gradient by blending RGB channels linearly between
 * neighbors; each inserted color is rebuilt with Color.rgb, so it is fully opaque.
 */
package app.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class ColorGradient {

    /**
     * Returns the colors with {@code steps} interpolated colors inserted between
     * each pair of adjacent, differing colors. If {@code steps} is not positive
     * the input list is returned unchanged.
     */
    public static List<Integer> interpolateColors(List<Integer> colors, int steps){
        if (steps <= 0) {
            return colors;
        }
        List<Integer> colorList = new ArrayList<>();
        for(int i = 0; i < colors.size(); i++){
            int color = colors.get(i);
            if(i == colors.size() - 1){
                colorList.add(color);
            }else{
                int color2 = colors.get(i+1);
                // Equal neighbors add one copy and no blends.
                if(color == color2){
                    colorList.add(color);
                }else{
                    // Each differing pair yields steps + 1 colors starting with the first color
                    // itself; the second arrives as the next pair's start or as the final element.
                    // Example: red then blue with steps 1 gives ratios 0 and 0.5, so red, then
                    // (127, 0, 127), then blue.
                    int stepsPiece = steps + 1;
                    for (int j = 0; j < stepsPiece; ++j) {
                        float ratio = (float) j / stepsPiece;
                        int gradientColor = (color == color2)
                                ? color
                                : Color.rgb(
                                (int) (Color.red(color) * (1 - ratio) + Color.red(color2) * ratio),
                                (int) (Color.green(color) * (1 - ratio) + Color.green(color2) * ratio),
                                (int) (Color.blue(color) * (1 - ratio) + Color.blue(color2) * ratio)
                        );
                        colorList.add(gradientColor);
                    }
                }
            }
        }
        return colorList;
    }
}
