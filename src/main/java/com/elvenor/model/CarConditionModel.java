/*
 * Describes one filter condition as type, label and value, with a UI expand flag that defaults to
 * false.
 */
package com.elvenor.model;

import java.io.Serializable;
import java.util.Objects;

public class CarConditionModel implements Serializable {
    public String type;
    public String label;
    public String value;
    public boolean isExpand = false;

    public CarConditionModel() {
    }

    /**
     * Turns the int into its decimal text, so 5 is stored as "5".
     */
    public CarConditionModel(String type, String label, int value) {
        this.type = type;
        this.label = label;
        this.value = value + "";
    }

    public CarConditionModel(String type, String label, String value) {
        this.type = type;
        this.label = label;
        this.value = value;
    }

    /**
     * Only type and label take part in equality, and hashCode matches them, so conditions that
     * differ only in value or isExpand collapse into one entry in a set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CarConditionModel)) return false;
        CarConditionModel that = (CarConditionModel) o;
        return Objects.equals(type, that.type) &&
                Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {

        return Objects.hash(type, label);
    }
}
