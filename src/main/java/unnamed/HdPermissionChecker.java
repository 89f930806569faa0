package unnamed;

public final class HdPermissionChecker {
    public static boolean isHdRestricted(String str) {
        // True only when str equals one of the four labels and that label's flag is off. Any other
        // string is never restricted.
        return (StringUtils2.areEqual(str, VideoResolutionLabels.res1080) && !AppPathProvider.INSTANCE.canUseHd.res1080) || (StringUtils2.areEqual(str, VideoResolutionLabels.res720) && !AppPathProvider.INSTANCE.canUseHd.res720) || ((StringUtils2.areEqual(str, VideoResolutionLabels.res480) && !AppPathProvider.INSTANCE.canUseHd.res480) || (StringUtils2.areEqual(str, VideoResolutionLabels.res240) && !AppPathProvider.INSTANCE.canUseHd.res240));
    }
}
