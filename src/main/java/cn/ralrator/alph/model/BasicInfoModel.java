/*
 * A read-only parcelable record of ten strings, from phone and address through creditRecord. It is
 * built only from a Parcel and exposed through getters.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BasicInfoModel implements Parcelable {
    /**
     * All ten fields are strings. postalCode and the phone fields are never checked or parsed
     * here.
     */
    private String phone;
    private String address;
    private String postalCode;
    private String education;
    private String profession;
    private String workUnit;
    private String job;
    private String fixedPhone;
    private String email;
    private String creditRecord;

    /**
     * Reads the ten strings in the same order writeToParcel writes them. One missing line shifts
     * every later field; for example, job would receive fixedPhone's value.
     */
    protected BasicInfoModel(Parcel in) {
        phone = in.readString();
        address = in.readString();
        postalCode = in.readString();
        education = in.readString();
        profession = in.readString();
        workUnit = in.readString();
        job = in.readString();
        fixedPhone = in.readString();
        email = in.readString();
        creditRecord = in.readString();
    }

    /**
     * Parcel looks up this public static CREATOR by name. newArray allocates a null-filled array.
     */
    public static final Creator<BasicInfoModel> CREATOR = new Creator<BasicInfoModel>() {
        @Override
        public BasicInfoModel createFromParcel(Parcel in) {
            return new BasicInfoModel(in);
        }

        @Override
        public BasicInfoModel[] newArray(int size) {
            return new BasicInfoModel[size];
        }
    };

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order from phone to creditRecord must match the constructor line for line.
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(postalCode);
        dest.writeString(education);
        dest.writeString(profession);
        dest.writeString(workUnit);
        dest.writeString(job);
        dest.writeString(fixedPhone);
        dest.writeString(email);
        dest.writeString(creditRecord);
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getEducation() {
        return education;
    }

    public String getProfession() {
        return profession;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public String getJob() {
        return job;
    }

    public String getFixedPhone() {
        return fixedPhone;
    }

    public String getEmail() {
        return email;
    }

    public String getCreditRecord() {
        return creditRecord;
    }
}
