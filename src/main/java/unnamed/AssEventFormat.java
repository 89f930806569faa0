package unnamed;

import android.text.TextUtils;

import com.google.common.base.Ascii;
import androidx.media3.common.util.Assertions;

/**
 * Holds the column indexes named in a comma-separated "Format:" line; count is the number of
 * columns.
 */
public final class AssEventFormat {
    public final int count;
    public final int end;
    public final int start;
    public final int style;
    public final int text;

    public AssEventFormat(int i, int i2, int i3, int i4, int i5) {
        this.start = i;
        this.end = i2;
        this.style = i3;
        this.text = i4;
        this.count = i5;
    }

    public static AssEventFormat parseFormat(String str) {
        // Input must begin with "Format:". The next line drops those 7 characters.
        Assertions.checkArgument(str.startsWith("Format:"));
        String substring = str.substring(7);
        String[] split = TextUtils.split(substring, ",");
        int i = -1;
        int i2 = -1;
        int i3 = -1;
        int i4 = -1;

        for (int i5 = 0; i5 < split.length; i5++) {
            // Names are trimmed and lowercased, so " Start" and "START" both match.
            String lowerCase = Ascii.toLowerCase(split[i5].trim());
            lowerCase.getClass();
            char c = 65535;
            // The hash picks a candidate and equals confirms it. Unknown names leave c at 65535
            // and are ignored.
            switch (lowerCase.hashCode()) {
                case 100571:
                    if (lowerCase.equals("end")) {
                        c = 0;
                        break;
                    }
                    break;
                case 3556653:
                    if (lowerCase.equals("text")) {
                        c = 1;
                        break;
                    }
                    break;
                case 109757538:
                    if (lowerCase.equals("start")) {
                        c = 2;
                        break;
                    }
                    break;
                case 109780401:
                    if (lowerCase.equals("style")) {
                        c = 3;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    // If a name repeats, its last position wins.
                    i2 = i5;
                    break;
                case 1:
                    i4 = i5;
                    break;
                case 2:
                    i = i5;
                    break;
                case 3:
                    i3 = i5;
                    break;
            }
        }
        // Start, end and text are required; style is optional and stays -1. For example, "Format:
        // Layer, Start, End, Style, Text" gives start 1, end 2, style 3, text 4, count 5.
        if (i == -1 || i2 == -1 || i4 == -1) {
            return null;
        }
        return new AssEventFormat(i, i2, i3, i4, split.length);
    }
}
