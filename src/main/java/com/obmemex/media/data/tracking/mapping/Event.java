package com.obmemex.media.data.tracking.mapping;

/**
 * To handle the "event" related tracking: a category, an action, an optional label and an
 * optional numeric value.
 */
public class Event extends TrackingObject {
    private String category;
    private String action;
    private String label;
    private Double value;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
