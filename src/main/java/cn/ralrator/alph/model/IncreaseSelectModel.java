/*
 * Mutable pair of a field and an option id, both strings with plain getters and setters, not
 * Parcelable.
 */
package cn.ralrator.alph.model;

public class IncreaseSelectModel {
    private String field;
    private String optionId;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
