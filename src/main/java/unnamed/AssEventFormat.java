/*
 * Reads the column list of a subtitle "Format:" line and returns the positions of the start, end,
 * style and text fields. Column names are trimmed and lower-cased, so matching ignores case and
 * surrounding spaces, and unknown columns are skipped. The result also keeps the total column
 * count. Null is returned when start, end or text is absent.
 */
package unnamed;

import android.text.TextUtils;

import com.google.common.base.Ascii;
import androidx.media3.common.util.Assertions;

public final class AssEventFormat {
    public final int count;
    public final int end;
    public final int start;
    public final int style;
    public final int text;

    public AssEventFormat(int start, int end, int style, int text, int count) {
        this.start = start;
        this.end = end;
        this.style = style;
        this.text = text;
        this.count = count;
    }

    public static AssEventFormat parseFormat(String line) {
        // A line without the exact "Format:" prefix fails this check; otherwise those seven
        // characters are cut off.
        Assertions.checkArgument(line.startsWith("Format:"));
        String columnList = line.substring(7);
        String[] columns = TextUtils.split(columnList, ",");
        int startIndex = -1;
        int endIndex = -1;
        int styleIndex = -1;
        int textIndex = -1;

        for (int i = 0; i < columns.length; i++) {
            String name = Ascii.toLowerCase(columns[i].trim());
            name.getClass();
            // 65535 marks an unrecognised name, which matches no case below. A repeated name keeps
            // the last index seen.
            char c = 65535;
            switch (name.hashCode()) {
                case 100571:
                    if (name.equals("end")) {
                        c = 0;
                        break;
                    }
                    break;
                case 3556653:
                    if (name.equals("text")) {
                        c = 1;
                        break;
                    }
                    break;
                case 109757538:
                    if (name.equals("start")) {
                        c = 2;
                        break;
                    }
                    break;
                case 109780401:
                    if (name.equals("style")) {
                        c = 3;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    endIndex = i;
                    break;
                case 1:
                    textIndex = i;
                    break;
                case 2:
                    startIndex = i;
                    break;
                case 3:
                    styleIndex = i;
                    break;
            }
        }
        // Style is optional and stays -1 when missing. For "Format: Layer, Start, End, Style,
        // Text" the result is start 1, end 2, style 3, text 4 and count 5.
        if (startIndex == -1 || endIndex == -1 || textIndex == -1) {
            return null;
        }
        return new AssEventFormat(startIndex, endIndex, styleIndex, textIndex, columns.length);
    }
}
