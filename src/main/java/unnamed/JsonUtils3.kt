/*
 * Parses JSON with a new Gson per call, turning any exception into a reported error and a null
 * result. It also supplies a ParameterizedType for a list of one chosen element class.
 */
package unnamed

import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object JsonUtils3 {

    @JvmStatic
    fun <T> parseJson(clazz: Class<T>, json: String?, source: String?): T? {
        try {
            val gson = Gson()
            return gson.fromJson(json, clazz)
        } catch (e: Exception) {
            // A report is made only if lookup finds an entry for source; the stack trace is
            // printed either way.
            StringKeyedCache.lookup(source)?.reportError("4", "JSON parsing Error")
            e.printStackTrace()
            val err = e.message
            return null
        }
    }

    class ListParameterizedType(
        var elementType: Class<*>? = null
    ) : ParameterizedType {

        override fun getActualTypeArguments(): Array<Type> {
            return if (elementType != null) {
                arrayOf(elementType!!)
            } else {
                // With no element type the argument array is empty, so the type has no type
                // arguments.
                arrayOf()
            }
        }

        override fun getOwnerType(): Type? {
            return null
        }

        override fun getRawType(): Type {
            return MutableList::class.java
        }
    }
}
