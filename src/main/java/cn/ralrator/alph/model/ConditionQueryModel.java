/*
 * Describes one query condition: an int field, its name, a list of option strings and a checked
 * flag. It serializes all four by packing them into a single Bundle keyed by name, rather than
 * writing raw values in sequence.
 */
package cn.ralrator.alph.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConditionQueryModel implements Parcelable{

	private int field;
	
	private String fieldName;
	
	private List<String> options;
	
	private boolean isChecked;
	
	public static final Parcelable.Creator<ConditionQueryModel> CREATOR = new Parcelable.Creator<ConditionQueryModel>() {

		// Reads the Bundle back; if it is null, the model keeps its defaults of 0, null, null and
		// false. A key missing from the Bundle likewise yields 0, null or false, so renaming a key
		// on only one side loses that one value instead of misaligning the rest.
		@Override
		public ConditionQueryModel createFromParcel(Parcel in) {
			ConditionQueryModel model = new ConditionQueryModel();
			Bundle bundle = in.readBundle();
			if(null != bundle){
				model.setField(bundle.getInt("field"));
				model.setFieldName(bundle.getString("fieldName"));
				model.setOptions(bundle.getStringArrayList("options"));
				model.setChecked(bundle.getBoolean("isChecked"));
			}

			return model;
		}

		@Override
		public ConditionQueryModel[] newArray(int size) {
			return new ConditionQueryModel[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putInt("field", field);
		bundle.putString("fieldName", fieldName);
		// options must be null or an ArrayList at this point, because the list is cast to
		// ArrayList before it is put into the Bundle.
		bundle.putStringArrayList("options", (ArrayList<String>) options);
		bundle.putBoolean("isChecked", isChecked);
		dest.writeBundle(bundle);
	}
	
	public int getField() {
		return field;
	}
	public void setField(int field) {
		this.field = field;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public List<String> getOptions() {
		return options;
	}
	public void setOptions(List<String> options) {
		this.options = options;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	
}
