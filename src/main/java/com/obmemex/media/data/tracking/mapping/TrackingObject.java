/*
 * Base for tracked items such as errors. Each instance starts as interactive and holds its own new
 * CustomVariablesDict, which the setter can replace.
 */
package com.obmemex.media.data.tracking.mapping;

public abstract class TrackingObject{
    private boolean isInteractive = true;
    private CustomVariables customVariables;
    public TrackingObject(){
        this.setCustomVariables(new CustomVariablesDict());
    }

    public boolean isInteractive() {
        return isInteractive;
    }

    public void setIsInteractive(boolean interactive) {
        isInteractive = interactive;
    }

    public CustomVariables getCustomVariables() {
        return customVariables;
    }

    public void setCustomVariables(CustomVariables customVariables) {
        this.customVariables = customVariables;
    }

}
