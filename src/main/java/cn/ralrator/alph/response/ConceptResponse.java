/*
 * Carries one concept-listing reply, a ResponseStatus plus four lists of ConceptModel, across
 * Android component or process boundaries as a Parcelable. writeToParcel packs every field into
 * one Bundle under a string key. CREATOR.createFromParcel reads that Bundle back and passes each
 * key's value to the matching setter, so the key strings on both sides must stay identical.
 * Because values are looked up by key, the order of the put calls need not match the order of the
 * reads.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ConceptModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class ConceptResponse implements Parcelable {

	/**
	 * Rebuilds a response from a parcel written by writeToParcel. If the bundle read back is null,
	 * the result keeps every field null rather than failing.
	 */
	public static final Parcelable.Creator<ConceptResponse> CREATOR = new Parcelable.Creator<ConceptResponse>() {
		public ConceptResponse createFromParcel(Parcel in) {
			ConceptResponse response = new ConceptResponse();
			// readBundle() with this class's loader; the nested ResponseStatus and ConceptModel values
			// are unparcelled when the getters below run, and that loader lets them resolve.
			Bundle bundle = in.readBundle(ConceptResponse.class.getClassLoader());
			if(bundle != null){
				// getParcelable's return type is inferred from the setter's parameter, so a
				// different Parcelable stored under this key would throw a ClassCastException at
				// this call.
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
				response.setF10Concept(bundle.getParcelableArrayList("f10Concept"));
				response.setHotModule(bundle.getParcelableArrayList("hotModule"));
				response.setHotModuleConcept(bundle.getParcelableArrayList("hotModuleConcept"));
				response.setHotModuleIndustry(bundle.getParcelableArrayList("hotModuleIndustry"));
			}
			return response;
		}

		public ConceptResponse[] newArray(int size) {
			return new ConceptResponse[size];
		}
	};
	
	private ResponseStatus responseStatus;
	/**
	 * The lists are held as ArrayList because Bundle.putParcelableArrayList and
	 * getParcelableArrayList accept only that type. A null list is stored as null and read back as
	 * null.
	 */
	private ArrayList<ConceptModel> f10Concept;
	private ArrayList<ConceptModel> hotModule;
	private ArrayList<ConceptModel> hotModuleConcept;
	private ArrayList<ConceptModel> hotModuleIndustry;
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	/**
	 * Returns the held list itself, not a copy, so changes made through it alter this response.
	 */
	public ArrayList<ConceptModel> getF10Concept() {
		return f10Concept;
	}

	public void setF10Concept(ArrayList<ConceptModel> f10Concept) {
		this.f10Concept = f10Concept;
	}

	/**
	 * Zero means the flattened contents carry no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelableArrayList("f10Concept", f10Concept);
		bundle.putParcelableArrayList("hotModule", hotModule);
		bundle.putParcelableArrayList("hotModuleConcept", hotModuleConcept);
		bundle.putParcelableArrayList("hotModuleIndustry", hotModuleIndustry);
		dest.writeBundle(bundle);
	}

	public ArrayList<ConceptModel> getHotModule() {
		return hotModule;
	}

	public void setHotModule(ArrayList<ConceptModel> hotModule) {
		this.hotModule = hotModule;
	}

	public ArrayList<ConceptModel> getHotModuleConcept() {
		return hotModuleConcept;
	}

	public void setHotModuleConcept(ArrayList<ConceptModel> hotModuleConcept) {
		this.hotModuleConcept = hotModuleConcept;
	}

	public ArrayList<ConceptModel> getHotModuleIndustry() {
		return hotModuleIndustry;
	}

	public void setHotModuleIndustry(ArrayList<ConceptModel> hotModuleIndustry) {
		this.hotModuleIndustry = hotModuleIndustry;
	}

	

}
