package unnamed;

import com.gallelio.pad.R;

/**
 * appcompat styleables read by index: the seek bar tick mark (attrsSeven), the text view
 * (attrsNine, 14 = emojiCompatEnabled), the theme (attrsTen, 117 = windowActionBar) and the image
 * view tint (imageViewAttrs).
 */
public final class StyleableAttrIds {
    public static final int[] attrsSeven = R.styleable.AppCompatSeekBar;
    public static final int[] attrsNine = R.styleable.AppCompatTextView;
    public static final int[] attrsTen = R.styleable.AppCompatTheme;
    public static final int[] imageViewAttrs = R.styleable.AppCompatImageView;

    private StyleableAttrIds() {
    }
}
