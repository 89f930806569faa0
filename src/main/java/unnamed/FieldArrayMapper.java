/*
 * Saver function that turns the paragraph attributes in obj into a nine-entry list, using sc as
 * the save scope.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class FieldArrayMapper implements Function2 {

    public FieldArrayMapper() {}

    @Override
    public final Object invoke(Object sc, Object obj) {
        // Entries follow a fixed order. Text align, text direction and hyphens are wrapped as
        // plain values. Line height, text indent, platform style, line-height style, line break
        // and text motion each go through their own saver with the same scope.
        return ListUtils2.listOf(new Object[]{new TextAlignValue(((ParagraphAttributes)obj).textAlign), new TextDirectionValue(((ParagraphAttributes)obj).textDirection), Savers.save(new TextUnitValue(((ParagraphAttributes)obj).lineHeight), Savers.textUnitSaver, (ValueHolder3)sc), Savers.save(((ParagraphAttributes)obj).textIndent, Savers.textIndentSaver, (ValueHolder3)sc), Savers.save(((ParagraphAttributes)obj).platformStyle, ExtraSavers.platformStyleSaver, (ValueHolder3)sc), Savers.save(((ParagraphAttributes)obj).lineHeightStyle, Savers.lineHeightStyleSaver, (ValueHolder3)sc), Savers.save(new LineBreakValue(((ParagraphAttributes)obj).lineBreak), ExtraSavers.lineBreakSaver, (ValueHolder3)sc), new HyphensValue(((ParagraphAttributes)obj).hyphens), Savers.save(((ParagraphAttributes)obj).textMotion, ExtraSavers.textMotionSaver, (ValueHolder3)sc)});
    }

}
