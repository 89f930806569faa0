/*
 * Single shared element whose b() and NULL give the text null; serializer() returns h75.a.
 */
package unnamed

@yn8(with = h75::class)
public object JsonNull : n75() {

    public val NULL: String = "null"

    override fun b(): String = NULL

    public fun serializer(): g95<JsonNull> = h75.a

}
