/*
 * A composable body that builds two composable lambdas, one over the held MutableState and one
 * over the held action. It resolves a five-color ColorSet from the theme and passes the lambdas
 * and colors to ContentLayout.show. The theme's ColorSet is built at most once per ThemeColors
 * object read from the composition, then cached on that object. Later invocations reuse the cached
 * set.
 */
package unnamed;



import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedContent implements Function2 {
    public final Function0 action;
    public final MutableState state;


    public ThemedContent(MutableState state, Function0 action) {
      this.state = state;
      this.action = action;
    }


    @Override
    public final Object invoke(Object cObj1, Object oObj2) {
      androidx.compose.runtime.a cPObj = (androidx.compose.runtime.a) cObj1;
      int iTObj = ((Integer) oObj2).intValue();
      // When this check on cPObj.y fails, only cPObj.l runs, and none of the lambdas or colors
      // below are built.
      if (cPObj.y(iTObj & 1, (iTObj & 3) != 2)) {
        ComposableLambda cLBcolorComposable;
        ComposableLambda cLBbackgroundComposable;
        cLBcolorComposable = ComposableLambdaFactory.create(-1151414597, new StateContent(this.state), cPObj);
        cLBbackgroundComposable = ComposableLambdaFactory.create(1795419129, new ActionContent(this.action), cPObj);
        float fValue = ContentDefaults.spacing;
        long jValue = Color2.Black;
        long jValue2 = Color2.White;
        long jValue3 = Color2.Unspecified;
        ThemeColors anVar = (ThemeColors) cPObj.M(ThemeColorLookup.localColors);
        ColorSet colorSet = anVar.cachedColorSet;
        // Built on first use and stored back, so only the first pass performs the five token
        // lookups.
        if (colorSet == null) {
          colorSet = new ColorSet(ThemeColorLookup.fromToken(anVar, ColorToken.primary), ThemeColorLookup.fromToken(anVar, ColorToken.secondary), ThemeColorLookup.fromToken(anVar, ColorToken.tertiary), ThemeColorLookup.fromToken(anVar, ColorToken.surface), ThemeColorLookup.fromToken(anVar, ColorToken.background));
          anVar.cachedColorSet = colorSet;
        }
        // A value of 16 marks an unspecified color, which falls back to the theme's color.
        long jValuePrimary = jValue == 16 ? colorSet.primary : jValue;
        // Each slot keeps its fixed color unless that color equals 16. The secondary, tertiary and
        // background slots all test Color2.Unspecified against the same value.
        long jValueSuccess = jValue3 == 16 ? colorSet.secondary : jValue3;
        long jValueAccent = jValue3 == 16 ? colorSet.tertiary : jValue3;
        long jValueDrop = jValue2 == 16 ? colorSet.surface : jValue2;
        ContentLayout.show(cLBcolorComposable, null, cLBbackgroundComposable, null, 0.0f, null, new ColorSet(jValuePrimary, jValueSuccess, jValueAccent, jValueDrop, jValue3 == 16 ? colorSet.background : jValue3), cPObj, 390);
      } else {
        cPObj.l();
      }
      return Unit.INSTANCE;
    }
}
