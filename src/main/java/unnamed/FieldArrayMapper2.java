/*
 * Saver function that flattens the text style held in a PlaybackInfo into a 14-element list,
 * running each field through the matching SessionConstants saver within the given scope. Color,
 * sizes, weight, spacing, baseline shift, transform, locales, background, decoration and shadow go
 * through savers. Font style, synthesis and feature settings are stored as they are, and slot 5
 * always holds -1.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class FieldArrayMapper2 implements Function2 {
    @Override
    public final Object invoke(Object holder, Object other) {
        ValueHolder3 scope = (ValueHolder3) holder;
        PlaybackInfo playbackInfo = (PlaybackInfo) other;
        // The foreground color and the font size are wrapped in Color2 and PackedTextUnit before
        // they are passed to their savers.
        Object savedColor = SessionConstants.save(new Color2(playbackInfo.foreground.colorValue()), SessionConstants.COLOR_SAVER, scope);
        Object savedFontSize = SessionConstants.save(new PackedTextUnit(playbackInfo.fontSize), SessionConstants.TEXT_UNIT_SAVER, scope);
        Identifier fontWeight = playbackInfo.fontWeight;
        Identifier defaultWeight = Identifier.DEFAULT;
        Object savedFontWeight = SessionConstants.save(fontWeight, SessionConstants.FONT_WEIGHT_SAVER, scope);
        FontStyleValue fontStyle = playbackInfo.fontStyle;
        FontSynthesisValue fontSynthesis = playbackInfo.fontSynthesis;
        Integer num = -1;
        String fontFeatureSettings = playbackInfo.fontFeatureSettings;
        // Each field's index is fixed here, so any code that reads this list back must use the
        // same 14 positions in this order.
        Object[] objArr = new Object[14];
        objArr[0] = savedColor;
        objArr[1] = savedFontSize;
        objArr[2] = savedFontWeight;
        objArr[3] = fontStyle;
        objArr[4] = fontSynthesis;
        objArr[5] = num;
        objArr[6] = fontFeatureSettings;
        objArr[7] = SessionConstants.save(new PackedTextUnit(playbackInfo.letterSpacing), SessionConstants.TEXT_UNIT_SAVER, scope);
        objArr[8] = SessionConstants.save(playbackInfo.baselineShift, SessionConstants.BASELINE_SHIFT_SAVER, scope);
        objArr[9] = SessionConstants.save(playbackInfo.textGeometricTransform, SessionConstants.GEOMETRIC_TRANSFORM_SAVER, scope);
        LocaleListValue localeList = playbackInfo.localeList;
        LocaleListValue defaultLocales = LocaleListValue.DEFAULT;
        Object savedLocaleList = SessionConstants.save(localeList, SessionConstants.LOCALE_LIST_SAVER, scope);
        objArr[10] = savedLocaleList;
        objArr[11] = SessionConstants.save(new Color2(playbackInfo.background), SessionConstants.COLOR_SAVER, scope);
        objArr[12] = SessionConstants.save(playbackInfo.textDecoration, SessionConstants.TEXT_DECORATION_SAVER, scope);
        TextShadowConfig shadow = playbackInfo.shadow;
        TextShadowConfig defaultShadow = TextShadowConfig.DEFAULT;
        objArr[13] = SessionConstants.save(shadow, SessionConstants.SHADOW_SAVER, scope);
        return ListConverter.listOf(objArr);
    }
}
