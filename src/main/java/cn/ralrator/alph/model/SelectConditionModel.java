/*
 * Holds a selectable condition (a field key, its display name and a list of ConditionOptionModel
 * options). Unlike the sibling models, it parcels these by wrapping them in a Bundle keyed by
 * name.
 */
package cn.ralrator.alph.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SelectConditionModel implements Parcelable {
	
	private String field;
	private String fieldName;
	private ArrayList<ConditionOptionModel> options;
	
	public static final Parcelable.Creator<SelectConditionModel> CREATOR = new Parcelable.Creator<SelectConditionModel>() {
		@Override
		public SelectConditionModel createFromParcel(Parcel source) {
			SelectConditionModel model = new SelectConditionModel();
			// Passes ConditionOptionModel's class loader so the Bundle can rebuild those
			// Parcelable options. If no bundle comes back, all fields stay null.
			Bundle bundle = source.readBundle(ConditionOptionModel.class.getClassLoader());
			if (bundle != null) {
				model.setField(bundle.getString("field"));
				model.setFieldName(bundle.getString("fieldName"));
				// A missing key gives null, so a bundle without any of the three entries still
				// yields a model.
				model.setOptions(bundle.<ConditionOptionModel> getParcelableArrayList("options"));
			}
			return model;
		}

		@Override
		public SelectConditionModel[] newArray(int size) {
			return new SelectConditionModel[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// Values are stored under keys, so their order does not matter. The key strings must match
		// the ones the CREATOR looks up.
		Bundle bundle = new Bundle();
		bundle.putString("field", field);
		bundle.putString("fieldName", fieldName);
		bundle.putParcelableArrayList("options", options);
		dest.writeBundle(bundle);
	}
	
	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public ArrayList<ConditionOptionModel> getOptions() {
		return options;
	}

	public void setOptions(ArrayList<ConditionOptionModel> options) {
		this.options = options;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
