/*
 * A plain mutable bean of seventeen string fields with a getter and setter for each. It is neither
 * Parcelable nor Serializable, so it cannot be put into an Intent or Bundle as it stands.
 */
package cn.ralrator.alph.model;

public class BasicModel {
    /**
     * Fields default to null and stay null until a setter runs. No setter validates, trims or
     * converts its value.
     */
    private String name;
    private String country;
    /**
     * idType, idNum and idValid are independent strings, and nothing here checks that they agree
     * with each other.
     */
    private String idType;
    private String idNum;
    private String idValid;
    private String sex;
    private String birth;
    /**
     * phone, education, email and creditRecord share their names with fields of BasicInfoModel.
     * Nothing here converts between the two classes.
     */
    private String phone;
    private String addr;
    private String code;
    private String education;
    private String occupation;
    private String employer;
    private String position;
    private String fixedTel;
    private String email;
    /**
     * The last field of the bean. Its getter and setter pass the value through unchanged, like
     * every other pair here.
     */
    private String creditRecord;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getIdValid() {
        return idValid;
    }

    public void setIdValid(String idValid) {
        this.idValid = idValid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getEmployer() {
        return employer;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getFixedTel() {
        return fixedTel;
    }

    public void setFixedTel(String fixedTel) {
        this.fixedTel = fixedTel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreditRecord() {
        return creditRecord;
    }

    public void setCreditRecord(String creditRecord) {
        this.creditRecord = creditRecord;
    }
}
