/*
 * Carries graph data through a Parcel: a ResponseStatus, one GraphModel and a list of
 * GraphBarPoint. writeToParcel puts the three into one Bundle, and createFromParcel reads them
 * back by key. Both sides must treat "graphList" as a single Parcelable and "dstributionList" as
 * an ArrayList.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.GraphBarPoint;
import cn.ralrator.alph.model.GraphModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class GraphResponse implements Parcelable {

	public static final Parcelable.Creator<GraphResponse> CREATOR = new Parcelable.Creator<GraphResponse>() {
		// A null bundle yields a response with every field null.
		public GraphResponse createFromParcel(Parcel in) {
			GraphResponse response = new GraphResponse();
			// Reads with this class's loader so nested graph models can be unmarshalled.
			Bundle bundle = in.readBundle(GraphResponse.class.getClassLoader());
			if (bundle != null) {
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
				response.setGraphList(bundle.getParcelable("graphList"));
				response.setDstributionList(bundle.getParcelableArrayList("dstributionList"));
			}
			return response;
		}
		
		public GraphResponse[] newArray(int size) {
			return new GraphResponse[size];
		}
	};
	
	private ResponseStatus responseStatus;
	private GraphModel graphList;
	/**
	 * Held as ArrayList because putParcelableArrayList and getParcelableArrayList work only with
	 * that type. A null list is written and read back as null.
	 */
	private ArrayList<GraphBarPoint> dstributionList;
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}
	
	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}
	
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelable("graphList", graphList);
		bundle.putParcelableArrayList("dstributionList", dstributionList);
		dest.writeBundle(bundle);
	}

	public GraphModel getGraphList() {
		return graphList;
	}

	public void setGraphList(GraphModel graphList) {
		this.graphList = graphList;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this response.
	 */
	public ArrayList<GraphBarPoint> getDstributionList() {
		return dstributionList;
	}

	public void setDstributionList(ArrayList<GraphBarPoint> dstributionList) {
		this.dstributionList = dstributionList;
	}

}
