/*
 * Playback and ad-interaction tracking events, each carrying a fixed string in event. The string
 * is the constant's name with a lowercase first letter; for example, FirstQuartile holds
 * firstQuartile.
 */
package unnamed

enum class TrackingEvent(val event: String) {
    Mute("mute"),
    Unmute("unmute"),
    Pause("pause"),
    Resume("resume"),
    Rewind("rewind"),
    Skip("skip"),
    Start("start"),
    FirstQuartile("firstQuartile"),
    Midpoint("midpoint"),
    ThirdQuartile("thirdQuartile"),
    Complete("complete"),
    AcceptInvitationLinear("acceptInvitationLinear"),
    TimeSpentViewing("timeSpentViewing"),
    OtherAdInteraction("otherAdInteraction"),

    Progress("progress"),
    CreativeView("creativeView"),
    AdExpand("adExpand"),
    AcceptInvitation("acceptInvitation"),
    AdCollapse("adCollapse"),
    Minimize("minimize"),
    Close("close"),
    OverlayViewDuration("overlayViewDuration")
}
