/*
 * A ValueConverter whose apply returns every frame value unchanged. The constructor arguments pass
 * straight to the base class.
 */
package unnamed

class IdentityLongTransform(
    dataFlow: ConversionSpace,
    perFrameFlow: ConversionSpace,
    startTime: Int,
) : ValueConverter(dataFlow, perFrameFlow, startTime) {

    override fun apply(frame: Long): Long {
        return frame
    }
}
