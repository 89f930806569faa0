/*
 * Holds a Regex and an input so that invoke later calls the regex's method a on that input and
 * returns the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class RegexMatchFunction0 implements Function0 {
    public final CharSequence input;
    public final Regex regex;

    public RegexMatchFunction0(Regex regex, CharSequence input) {
        this.regex = regex;
        this.input = input;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Regex.a companion = Regex.i;
        return this.regex.a(this.input);
    }
}
