/*
 * Verifies by reflection that the FoldingFeature class, loaded through the given loader's class
 * loader, has a public getBounds returning Rect and public getType and getState returning
 * primitive int. It returns true only when all six conditions hold. A missing class or method
 * throws instead of returning false.
 */
package unnamed

import android.graphics.Rect
import java.lang.reflect.Modifier

internal class FoldingFeatureCheck(val loader: LoaderHolder) :
    Function0<Boolean> {
    override fun invoke(): Boolean {
        val clazz = loader.classLoader.loadClass(
            "androidx.window.extensions.layout.FoldingFeature"
        )
        val getBoundsMethod = clazz.getMethod(
            "getBounds"
        )
        val getTypeMethod = clazz.getMethod(
            "getType"
        )
        val getStateMethod = clazz.getMethod(
            "getState"
        )
        return getBoundsMethod.returnType == Rect::class.java &&
                Modifier.isPublic(getBoundsMethod.modifiers) &&
                getTypeMethod.returnType == Int::class.java &&
                Modifier.isPublic(getTypeMethod.modifiers) &&
                getStateMethod.returnType == Int::class.java &&
                Modifier.isPublic(getStateMethod.modifiers)
    }
}
