package unnamed;

public final class HdPermissionChecker {
    public static boolean isHdRestricted(String label) {
        // True only when label equals one of the four labels and that label's flag is off. Any other
        // string is never restricted.
        return (StringUtils2.areEqual(label, VideoResolutionLabels.res1080) && !VideoSourceManager.INSTANCE.canUseHd.canUse1080) || (StringUtils2.areEqual(label, VideoResolutionLabels.res720) && !VideoSourceManager.INSTANCE.canUseHd.canUse720) || ((StringUtils2.areEqual(label, VideoResolutionLabels.res480) && !VideoSourceManager.INSTANCE.canUseHd.canUse480) || (StringUtils2.areEqual(label, VideoResolutionLabels.res240) && !VideoSourceManager.INSTANCE.canUseHd.canUse240));
    }
}
