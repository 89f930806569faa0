package com.obmemex.media.data.tracking.mapping;

/**
 * To handle the "timing" related tracking: a category, the timed variable's name, an optional
 * label and the interval.
 */
public class TimingEvent extends TrackingObject {
    private String category;
    private String name;
    private String label;
    private Double value;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
