/*
 * A preference built on nh1 that carries a mutable boolean; S1 writes the current state into the
 * given schema under the key wl8.F.
 */
package unnamed

class BooleanPreference(
    cornerRadius: sx4?,
    elevation: rq6?,
    lmao: p88?,
    lmao2: Function0<Unit>,
    onLongPress: Boolean,
    exclusive: Boolean
) : nh1(
    cornerRadius,
    elevation,
    lmao,
    lmao2,
    onLongPress,
    exclusive
) {

    @JvmField
    var state: Boolean = false

    override fun S1(schema: dm8) {
        val value = this.state
        val componentType = zl8.a
        val property = zl8.a[21]
        schema.b(wl8.F, value)
    }
}
