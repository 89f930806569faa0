/*
 * Builds a ColorStateList from a selector XML resource: inflate skips to the root start tag and
 * hands it to parseSelector, which reads the color, alpha multiplier, optional lStar and state
 * attributes of each direct item child. Colors given as resource references are resolved through a
 * per-thread TypedValue, and references that are not plain colors are inflated recursively to take
 * their default color. When an item asks for a new alpha or an L* lightness, the color is reworked
 * before it is stored, and the lightness is found by nested bisection over lightness and chroma.
 * Items are collected in growable parallel arrays that are trimmed to size at the end.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.gallelio.pad.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflater {
    /**
     * One TypedValue per thread, created lazily and reused to resolve item color references
     * without allocating one per item.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * Throws XmlPullParserException when the document ends before any start tag.
     */
    public static ColorStateList inflate(Resources resources, XmlResourceParser xmlResourceParser, Resources.Theme theme) throws IOException, XmlPullParserException {
        ColorStateList parseSelector;
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlResourceParser);
        int next;
        // In XmlPullParser, event 2 is START_TAG and event 1 is END_DOCUMENT, so this loop skips
        // text, comments and declarations until it reaches the root element or the end.
        do {
            next = xmlResourceParser.next();
        } while (next != 2 && next != 1);
        if (next == 2) {
            parseSelector = parseSelector(resources, xmlResourceParser, asAttributeSet, theme);
        } else {
            throw new XmlPullParserException("No start tag found");
        }
        return parseSelector;
    }

    /**
     * Expects the parser to sit on the root start tag; any root other than selector is rejected at
     * the end of the method.
     */
    public static ColorStateList parseSelector(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        float alphaMod;
        float lStar;
        String name = xmlPullParser.getName();
        if (name.equals("selector")) {
            // Only elements exactly one level below the selector count as items; elements nested
            // deeper are skipped.
            int innerDepth = xmlPullParser.getDepth() + 1;
            // Parallel arrays with a starting capacity of 20; slot i of stateSpecs holds the
            // states that belong to colors[i].
            int[][] stateSpecs = new int[20][];
            int[] colors = new int[20];
            int count = 0;
            while (true) {
                int next = xmlPullParser.next();
                if (next == 1) {
                    break;
                }
                int depth = xmlPullParser.getDepth();
                // Event 3 is END_TAG; an end tag shallower than the item level is the selector's
                // own closing tag, which ends the list.
                if (depth < innerDepth && next == 3) {
                    break;
                } else if (next == 2 && depth <= innerDepth && xmlPullParser.getName().equals("item")) {
                    int[] itemAttrs = ColorStateListAttrs.ITEM;
                    TypedArray array;
                    // With a theme, styled attributes let theme references inside the item
                    // resolve; without one, only plain resource values are read.
                    if (theme == null) {
                        array = resources.obtainAttributes(attributeSet, itemAttrs);
                    } else {
                        array = theme.obtainStyledAttributes(attributeSet, itemAttrs, 0, 0);
                    }
                    // Index 0 of ColorStateListAttrs.ITEM is the color attribute; -1 means it was
                    // not given as a resource reference.
                    int resourceId = array.getResourceId(0, -1);
                    int color;
                    if (resourceId != -1) {
                        ThreadLocal<TypedValue> threadLocal = typedValueCache;
                        TypedValue typedValue = threadLocal.get();
                        if (typedValue == null) {
                            typedValue = new TypedValue();
                            threadLocal.set(typedValue);
                        }
                        // The true argument resolves references fully, so type reflects the final
                        // value.
                        resources.getValue(resourceId, typedValue, true);
                        int type = typedValue.type;
                        // Types outside 28..31 are not plain colors, so the resource is inflated as a nested list
                        if (type < 28 || type > 31) {
                            try {
                                // A nested color state list contributes only its default color; if
                                // reading it fails for any reason, the attribute's plain color
                                // value is used instead.
                                color = inflate(resources, resources.getXml(resourceId), theme).getDefaultColor();
                            } catch (Exception e) {
                                color = array.getColor(0, -65281);
                            }
                        } else {
                            color = array.getColor(0, -65281);
                        }
                    } else {
                        color = array.getColor(0, -65281);
                    }
                    // The alpha multiplier comes from index 1, else index 3, else 1.0, so an item
                    // without either keeps its color's own alpha.
                    if (array.hasValue(1)) {
                        alphaMod = array.getFloat(1, 1.0f);
                    } else if (array.hasValue(3)) {
                        alphaMod = array.getFloat(3, 1.0f);
                    } else {
                        alphaMod = 1.0f;
                    }
                    // On API 31 and up, index 2 is read first; otherwise index 4 is used. The -1
                    // default lies outside 0..100, so a missing lStar turns off the lightness
                    // step.
                    if (Build.VERSION.SDK_INT >= 31 && array.hasValue(2)) {
                        lStar = array.getFloat(2, -1.0f);
                    } else {
                        lStar = array.getFloat(4, -1.0f);
                    }
                    // The TypedArray goes back to its pool here, so all its values must already
                    // have been read above.
                    array.recycle();
                    int attributeCount = attributeSet.getAttributeCount();
                    int[] states = new int[attributeCount];
                    int stateCount = 0;
                    // Every remaining attribute is treated as a state flag.
                    for (int index = 0; index < attributeCount; index++) {
                        int attributeNameResource = attributeSet.getAttributeNameResource(index);
                        // Two framework attribute ids and the app's alpha and lStar attributes
                        // carry values, not states, so they are skipped.
                        if (attributeNameResource != 16843173 && attributeNameResource != 16843551 && attributeNameResource != R.attr.alpha && attributeNameResource != R.attr.lStar) {
                            int nextStateCount = stateCount + 1;
                            // A state written as false is stored negated, which StateSet matching
                            // reads as "must not be in this state"; for example,
                            // state_pressed=false stores the negative id.
                            if (!attributeSet.getAttributeBooleanValue(index, false)) {
                                attributeNameResource = -attributeNameResource;
                            }
                            states[stateCount] = attributeNameResource;
                            stateCount = nextStateCount;
                        }
                    }
                    // Cuts the array down to stateCount entries, because skipped attributes leave
                    // unused slots at the end.
                    int[] trimStateSet = StateSet.trimStateSet(states, stateCount);
                    // lStar counts only when it lies within 0..100 inclusive.
                    boolean hasLStar = lStar >= 0.0f && lStar <= 100.0f;
                    if (alphaMod != 1.0f || hasLStar) {
                        // The new alpha is the old one scaled, rounded and clamped to 0..255; for
                        // example, alpha 255 with alphaMod 0.5 gives (int)(127.5 + 0.5) = 128.
                        int alpha = ComposeMathUtils.clampInt((int) ((Color.alpha(color) * alphaMod) + 0.5f), 0, 255);
                        adjustLStar:
                        {
                            if (hasLStar) {
                                LabColor source = LabColor.fromColor(color);
                                float hue = source.hue;
                                float chroma = source.chroma;
                                ColorViewingEnvironment viewingConditions = ColorViewingEnvironment.DEFAULT;
                                // A near-gray source (chroma under 1), or a target that rounds to
                                // 0 or 100, skips the search and uses a gray of that L* directly.
                                if (!(chroma < 1.0d) && Math.round(lStar) > 0.0d && Math.round(lStar) < 100.0d) {
                                    // The hue is clamped into 0..360 before the search.
                                    if (hue < 0.0f) {
                                        hue = 0.0f;
                                    } else if (hue > 360.0f) {
                                        hue = 360.0f;
                                    }
                                    boolean firstLoop = true;
                                    LabColor answer = null;
                                    float lowChroma = 0.0f;
                                    float midChroma = chroma;
                                    // Binary search on chroma for a color with the requested lightness
                                    while (Math.abs(lowChroma - chroma) >= 0.4f) {
                                        // Each pass tracks the best accepted candidate; 1000 is a
                                        // sentinel above any accepted distance, which is at most
                                        // 1.
                                        float bestDistance = 1000.0f;
                                        float highLightness = 100.0f;
                                        LabColor bestColor = null;
                                        float lowLightness = 0.0f;
                                        float bestLightnessDelta = 1000.0f;
                                        // Inner bisection over the lightness input in 0..100,
                                        // which stops once the bounds are within 0.01 of each
                                        // other.
                                        while (Math.abs(lowLightness - highLightness) > 0.01f) {
                                            float midLightness = ((highLightness - lowLightness) / 2.0f) + lowLightness;
                                            // Candidate at the midpoint lightness with the current
                                            // chroma and the source hue, rendered to an sRGB int
                                            // under default viewing conditions.
                                            int clipped = LabColor.fromLightnessChromaHue(midLightness, midChroma, hue).viewed(viewingConditions);
                                            float red = ColorUtils2.linearize(Color.red(clipped));
                                            float green = ColorUtils2.linearize(Color.green(clipped));
                                            float blue = ColorUtils2.linearize(Color.blue(clipped));
                                            float[] row = ColorUtils2.RGB_TO_XYZ[1];
                                            // Relative luminance Y is taken from the linearized
                                            // channels using the Y row of the RGB-to-XYZ matrix,
                                            // then scaled from 0..100 to 0..1.
                                            float luminance = ((blue * row[2]) + ((green * row[1]) + (red * row[0]))) / 100.0f;
                                            float clippedLStar;
                                            // CIE L* from Y: linear below the 0.008856 threshold
                                            // and cube root above it; for example, Y = 0.18 gives
                                            // 116 * 0.5646 - 16, about 49.5.
                                            if (luminance <= 0.008856452f) {
                                                clippedLStar = luminance * 903.2963f;
                                            } else {
                                                clippedLStar = (((float) Math.cbrt(luminance)) * 116.0f) - 16.0f;
                                            }
                                            float lightnessDelta = Math.abs(lStar - clippedLStar);
                                            // Only candidates within 0.2 of the target L* are
                                            // considered. Each one is compared with a color
                                            // rebuilt from its own lightness and chroma at the
                                            // requested hue, and it is kept only if the 0.63-power
                                            // distance is at most 1.
                                            if (lightnessDelta < 0.2f) {
                                                LabColor clippedColor = LabColor.fromColor(clipped);
                                                LabColor reference = LabColor.fromLightnessChromaHue(clippedColor.lightness, clippedColor.chroma, hue);
                                                float deltaJ = clippedColor.jStar - reference.jStar;
                                                float deltaA = clippedColor.aStar - reference.aStar;
                                                float deltaB = clippedColor.bStar - reference.bStar;
                                                float distance = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)), 0.63d) * 1.41d);
                                                if (distance <= 1.0f) {
                                                    bestDistance = distance;
                                                    bestLightnessDelta = lightnessDelta;
                                                    bestColor = clippedColor;
                                                }
                                            }
                                            // An exact match in both lightness and distance ends
                                            // the inner search early.
                                            if (bestLightnessDelta == 0.0f && bestDistance == 0.0f) {
                                                break;
                                            }
                                            // Moves whichever bound keeps the target L* between
                                            // lowLightness and highLightness.
                                            if (clippedLStar < lStar) {
                                                lowLightness = midLightness;
                                            } else {
                                                highLightness = midLightness;
                                            }
                                        }
                                        // The first pass tries the source's full chroma; a hit
                                        // there is final and skips the chroma search.
                                        if (firstLoop) {
                                            if (bestColor != null) {
                                                color = bestColor.viewed(viewingConditions);
                                                break adjustLStar;
                                            }
                                            // Otherwise the chroma search starts at half the
                                            // source chroma.
                                            midChroma = ((chroma - lowChroma) / 2.0f) + lowChroma;
                                            firstLoop = false;
                                        } else {
                                            // Later passes bisect on chroma. A miss lowers the
                                            // upper bound, while a hit is recorded and raises the
                                            // lower bound, so answer ends as the highest chroma
                                            // found that reaches the target lightness. The outer
                                            // loop stops once the bounds are within 0.4.
                                            if (bestColor == null) {
                                                chroma = midChroma;
                                            } else {
                                                answer = bestColor;
                                                lowChroma = midChroma;
                                            }
                                            midChroma = ((chroma - lowChroma) / 2.0f) + lowChroma;
                                        }
                                    }
                                    // If no chroma produced an acceptable candidate, the code
                                    // falls back to a gray of the target L*.
                                    color = answer == null ? ColorUtils2.colorFromLStar(lStar) : answer.viewed(viewingConditions);
                                } else {
                                    color = ColorUtils2.colorFromLStar(lStar);
                                }
                            }
                        }
                        // Replaces only the top alpha byte and keeps the low 24 RGB bits; for
                        // example, alpha 128 turns 0xFF336699 into 0x80336699.
                        color = Color.alpha(color) == alpha ? color : (16777215 & color) | (alpha << 24);
                    }
                    // The arrays grow only when full: starting from a capacity of 20, adding the
                    // 21st item (count 20) doubles them to 40, then 80, and so on.
                    int newCount = count + 1;
                    int grownSize = 8;
                    if (newCount > colors.length) {
                        int[] grownColors = new int[count <= 4 ? 8 : count * 2];
                        System.arraycopy(colors, 0, grownColors, 0, count);
                        colors = grownColors;
                    }
                    colors[count] = color;
                    if (newCount > stateSpecs.length) {
                        if (count > 4) {
                            grownSize = count * 2;
                        }
                        int[][] grownSpecs = (int[][]) Array.newInstance(stateSpecs.getClass().getComponentType(), grownSize);
                        System.arraycopy(stateSpecs, 0, grownSpecs, 0, count);
                        stateSpecs = grownSpecs;
                    }
                    stateSpecs[count] = trimStateSet;
                    count = newCount;
                }
            }
            // Copies just the filled slots, so the list has exactly one entry per item, in
            // document order.
            int[] resultColors = new int[count];
            int[][] resultStateSpecs = new int[count][];
            System.arraycopy(colors, 0, resultColors, 0, count);
            System.arraycopy(stateSpecs, 0, resultStateSpecs, 0, count);
            return new ColorStateList(resultStateSpecs, resultColors);
        }
        // Reached when the root tag is not selector; the message includes the parser position.
        throw new XmlPullParserException(xmlPullParser.getPositionDescription() + ": invalid color state list tag " + name);
    }
}
