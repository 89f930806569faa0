package com.obmemex.media.data.tracking.mapping;

/**
 * To handle the "social interaction" related tracking: the network, the action taken on it and
 * its optional target.
 */
public class SocialInteraction extends TrackingObject {
    private String socialNetwork;
    private String socialAction;
    private String socialTarget;

    public String getSocialNetwork() {
        return socialNetwork;
    }

    public void setSocialNetwork(String socialNetwork) {
        this.socialNetwork = socialNetwork;
    }

    public String getSocialAction() {
        return socialAction;
    }

    public void setSocialAction(String socialAction) {
        this.socialAction = socialAction;
    }

    public String getSocialTarget() {
        return socialTarget;
    }

    public void setSocialTarget(String socialTarget) {
        this.socialTarget = socialTarget;
    }
}
