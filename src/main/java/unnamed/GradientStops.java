/*
 * Gradient colors and stop positions are kept in parallel arrays of equal length. The list
 * constructor sizes both arrays from colorList, so positionList needs at least that many entries;
 * any extra entries are ignored. The fixed constructors spread stops evenly, e.g. three colors at
 * 0, 0.5 and 1.
 */
package unnamed;

import java.util.ArrayList;

public final class GradientStops
{
    public final int[] colors;
    public final float[] positions;

    public GradientStops(ArrayList<Integer> colorList, ArrayList<Float> positionList)
    {
        int count = colorList.size();
        int id = 0;

        colors = new int[count];
        positions = new float[count];

        while(id < count)
        {
            colors[id] = colorList.get(id);
            positions[id] = positionList.get(id);

            id++;
        }
    }

    public GradientStops(int argb1, int argb2) {
        colors = new int[] {argb1, argb2};
        positions = new float[] {0.0f, 1.0f};
    }

    public GradientStops(int argb1, int argb2, int argb3) {
        colors = new int[] {argb1, argb2, argb3};
        positions = new float[] {0.0f, 0.5f, 1.0f};
    }
}
