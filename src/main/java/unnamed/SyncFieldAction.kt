/*
 * Shared function that copies the d value of field.f() into its e.
 */
package unnamed

class SyncFieldAction(arity: Int) : oc5(arity), Function1<AdSettingsHost, Unit> {

    override fun invoke(field: AdSettingsHost) {
        field.f().e = field.f().d
    }

    companion object {
        @JvmField
        val INSTANCE = SyncFieldAction(1)
    }

}
