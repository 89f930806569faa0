/*
 * Creates typefaces by copying a font resource to a temporary file and loading it, and picks the
 * font in a family that best fits a requested style. createFromFontInfo always throws
 * IllegalStateException here.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TypefaceLoader {

    public TypefaceLoader() {
        new ConcurrentHashMap<>();
    }

    public Typeface createFromFontInfos(Context context, FontInfo[] fonts, int style) {
        throw null;
    }

    public Typeface createFromFontFamily(Context context, FontResources.FamilyEntry entry, Resources resources, int style) {
        throw null;
    }

    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        File file = TypefaceFiles.getTempFile(context);
        // Without a temporary file no copy is attempted, and null is returned.
        if (file == null) {
            return null;
        }
        // The temporary copy is always removed once the typeface has been loaded
        try {
            if (!TypefaceFiles.copyToFile(file, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    public Typeface createFromFontInfo(Context context, List fonts, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public static FontInfo findBestMatch(FontInfo[] fontFamily, int style) {
        // Style bit 1 selects weight 700 instead of 400, and bit 2 selects italic.
        int weight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        FontInfo best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontInfo font : fontFamily) {
            // Weight distance is doubled, so any weight difference outweighs an italic mismatch.
            // For style 3, a 700 italic font scores 0, a 700 upright font scores 1, and a 400
            // italic font scores 600.
            int score = Math.abs(font.weight - weight) * 2 + (font.italic == italic ? 0 : 1);
            // Strict comparison keeps the earlier font on ties, and an empty array returns null.
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }
}
