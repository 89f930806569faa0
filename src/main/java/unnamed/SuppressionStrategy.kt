/*
 * Adds and reads suppressed exceptions, choosing the route by Android API level. Where SDK_INT is
 * known and below 19, it defers to ThrowableSupport. Otherwise it uses Throwable's own
 * addSuppressed and suppressed. SDK_INT is looked up once, when SdkVersion initializes.
 */
package unnamed

open class SuppressionStrategy() : ThrowableSupport() {
    /**
     * The Int argument is ignored.
     */
    constructor(i: Int) : this()

    final override fun addSuppressed(
        throwable: Throwable,
        throwable2: Throwable
    ) {
        val sdkInt = SdkVersion.SDK_INT
        // A null level goes to Throwable.addSuppressed, as does any level of 19 or above. A null
        // level means the lookup failed or gave no positive value.
        if (sdkInt != null && sdkInt < 19) {
            super.addSuppressed(
                throwable,
                throwable2
            )
        } else {
            throwable.addSuppressed(
                throwable2
            )
        }
    }

    final override fun getSuppressed(
        throwable: Throwable
    ): List<Throwable> {
        val sdkInt = SdkVersion.SDK_INT
        return if (sdkInt != null && sdkInt < 19) {
            super.getSuppressed(
                throwable
            )
        } else {
            // Copies the suppressed array into a list.
            throwable.suppressed.asList()
        }
    }

    object SdkVersion {
        // Read by reflection so this also works where android.os.Build is absent
        @JvmField
        val SDK_INT: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            // Values of zero or below become null, so they take the Throwable path too.
            null
        }?.takeIf { it > 0 }
    }
}
