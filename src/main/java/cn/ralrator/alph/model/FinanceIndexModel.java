/*
 * Holds one period's 17 figures as strings, led by year and qtr, and parcels them by position. The
 * Parcel constructor reads in the order writeToParcel writes, and the getters return the stored
 * values unchanged.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FinanceIndexModel implements Parcelable {
    private String year;
    private String qtr;
    private String incJ;
    private String incI;
    private String incB;
    private String epsP;
    private String bps;
    private String psCR;
    private String psUP;
    private String psNetVal;
    private String roea;
    private String roed;
    private String selRint;
    private String opeStci;
    private String capLab;
    private String risMnp;
    private String risTr;

    /**
     * epsP through roea sit at slots 6 to 11 here but at slots 1 to 6 in FindBasicModel, so the
     * two parcel layouts are not interchangeable. Reading a FindBasicModel parcel with this
     * constructor would put its epsP into year and its bps into qtr.
     */
    protected FinanceIndexModel(Parcel in) {
        year = in.readString();
        qtr = in.readString();
        incJ = in.readString();
        incI = in.readString();
        incB = in.readString();
        epsP = in.readString();
        bps = in.readString();
        psCR = in.readString();
        psUP = in.readString();
        psNetVal = in.readString();
        roea = in.readString();
        roed = in.readString();
        selRint = in.readString();
        opeStci = in.readString();
        capLab = in.readString();
        risMnp = in.readString();
        risTr = in.readString();
    }

    /**
     * Android resolves this field by name when unparceling; newArray only allocates, leaving each
     * element null.
     */
    public static final Creator<FinanceIndexModel> CREATOR = new Creator<FinanceIndexModel>() {
        @Override
        public FinanceIndexModel createFromParcel(Parcel in) {
            return new FinanceIndexModel(in);
        }

        @Override
        public FinanceIndexModel[] newArray(int size) {
            return new FinanceIndexModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the constructor one for one. flags is not used, and describeContents stays 0
        // because only strings are written.
        dest.writeString(year);
        dest.writeString(qtr);
        dest.writeString(incJ);
        dest.writeString(incI);
        dest.writeString(incB);
        dest.writeString(epsP);
        dest.writeString(bps);
        dest.writeString(psCR);
        dest.writeString(psUP);
        dest.writeString(psNetVal);
        dest.writeString(roea);
        dest.writeString(roed);
        dest.writeString(selRint);
        dest.writeString(opeStci);
        dest.writeString(capLab);
        dest.writeString(risMnp);
        dest.writeString(risTr);
    }

    /**
     * Each getter returns the raw string, or null if null was parceled; no numeric parsing or
     * period check happens here.
     */
    public String getYear() {
        return year;
    }

    public String getQtr() {
        return qtr;
    }

    public String getIncJ() {
        return incJ;
    }

    public String getIncI() {
        return incI;
    }

    public String getIncB() {
        return incB;
    }

    public String getEpsP() {
        return epsP;
    }

    public String getBps() {
        return bps;
    }

    public String getPsCR() {
        return psCR;
    }

    public String getPsUP() {
        return psUP;
    }

    public String getPsNetVal() {
        return psNetVal;
    }

    public String getRoea() {
        return roea;
    }

    public String getRoed() {
        return roed;
    }

    public String getSelRint() {
        return selRint;
    }

    public String getOpeStci() {
        return opeStci;
    }

    public String getCapLab() {
        return capLab;
    }

    public String getRisMnp() {
        return risMnp;
    }

    /**
     * risTr is slot 17, the last one written and read.
     */
    public String getRisTr() {
        return risTr;
    }
}
