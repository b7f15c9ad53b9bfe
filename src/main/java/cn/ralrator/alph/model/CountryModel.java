package cn.ralrator.alph.model;

/**
 * A mutable pair of countryName and countryPinyin strings, both null until set. The setters store
 * values unchanged.
 */
public class CountryModel {
    private String countryName;
    private String countryPinyin;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryPinyin() {
        return countryPinyin;
    }

    public void setCountryPinyin(String countryPinyin) {
        this.countryPinyin = countryPinyin;
    }
}
