/*
 * Thirteen attribute ids in a fixed order: two literal numeric ids, then eleven app attributes for
 * button backgrounds, button padding and label text.
 */
package unnamed;

import com.gallelio.pad.R;

public final class ViewAttributes {
    public static final int[] ATTRIBUTE_IDS = {16843071, 16843072, R.attr.button_background_disabled, R.attr.button_background_normal, R.attr.button_background_pressed, R.attr.button_padding_bottom, R.attr.button_padding_left, R.attr.button_padding_right, R.attr.label_hide_when_disabled, R.attr.label_text_color, R.attr.label_text_size, R.attr.label_text_typeface, R.attr.label_text_typeface_bold};
}
