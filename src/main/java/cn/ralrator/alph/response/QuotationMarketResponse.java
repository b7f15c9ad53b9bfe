/*
 * Groups market overview data with a ResponseStatus and parcels all of it through one Bundle: a
 * MarketModel, a GraphModel and five typed lists of models. Each field is written under a key
 * equal to its field name. createFromParcel reads the same keys back and restores them through the
 * setters. The two ConceptModel lists are told apart only by their keys.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.CategoryRankModel;
import cn.ralrator.alph.model.ConceptModel;
import cn.ralrator.alph.model.GraphModel;
import cn.ralrator.alph.model.MarketModel;
import cn.ralrator.alph.model.QuotesModel;
import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StockHeaderModel;

import java.util.ArrayList;

public class QuotationMarketResponse implements Parcelable {

	private ResponseStatus responseStatus;
	/**
	 * Despite its name, this field holds a MarketModel object and is parceled with putParcelable
	 * under the key "temperature".
	 */
	private MarketModel temperature;
	/**
	 * Holds a single GraphModel, not a collection, so it is written with putParcelable rather than
	 * putParcelableArrayList.
	 */
	private GraphModel graphList;
	private ArrayList<CategoryRankModel> categoryRank;
	/**
	 * This list and hotModuleIndustry share the ConceptModel element type, so only their keys keep
	 * them apart. Swapping the key strings would silently swap their contents after a round trip.
	 */
	private ArrayList<ConceptModel> hotModuleConcept;
	private ArrayList<ConceptModel> hotModuleIndustry;
	private ArrayList<QuotesModel> rankList;
	private ArrayList<StockHeaderModel> toolInfo;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	/**
	 * Null fields are allowed. Bundle stores a null under the key, and the matching get call
	 * returns null on the way back.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelable("temperature", temperature);
		bundle.putParcelable("graphList", graphList);
		bundle.putParcelableArrayList("categoryRank", categoryRank);
		bundle.putParcelableArrayList("hotModuleConcept", hotModuleConcept);
		bundle.putParcelableArrayList("hotModuleIndustry", hotModuleIndustry);
		bundle.putParcelableArrayList("rankList", rankList);
		bundle.putParcelableArrayList("toolInfo", toolInfo);
		dest.writeBundle(bundle);
	}

	public MarketModel getTemperature() {
		return temperature;
	}

	public void setTemperature(MarketModel temperature) {
		this.temperature = temperature;
	}

	public GraphModel getGraphList() {
		return graphList;
	}

	public void setGraphList(GraphModel graphList) {
		this.graphList = graphList;
	}

	public ArrayList<CategoryRankModel> getCategoryRank() {
		return categoryRank;
	}

	public void setCategoryRank(ArrayList<CategoryRankModel> categoryRank) {
		this.categoryRank = categoryRank;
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

	public ArrayList<QuotesModel> getRankList() {
		return rankList;
	}

	public void setRankList(ArrayList<QuotesModel> rankList) {
		this.rankList = rankList;
	}

	public ArrayList<StockHeaderModel> getToolInfo() {
		return toolInfo;
	}

	public void setToolInfo(ArrayList<StockHeaderModel> toolInfo) {
		this.toolInfo = toolInfo;
	}

	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<QuotationMarketResponse> CREATOR = new Parcelable.Creator<QuotationMarketResponse>() {
		public QuotationMarketResponse[] newArray(int size) {
			return new QuotationMarketResponse[size];
		}

		public QuotationMarketResponse createFromParcel(Parcel source) {
			QuotationMarketResponse response = new QuotationMarketResponse();
			// This reads the Bundle with the app's class loader so the model classes resolve.
			Bundle bundle = source.readBundle(QuotationMarketResponse.class.getClassLoader());
			// If readBundle yields null, the returned response has every field null.
			if (bundle != null) {
				// Each cast must match the type written under the same key. A mismatch surfaces
				// here as a ClassCastException, not while writing.
				response.setResponseStatus((ResponseStatus) bundle
						.getParcelable("responseStatus"));
				response.setTemperature((MarketModel) bundle
						.getParcelable("temperature"));
				response.setGraphList((GraphModel) bundle
						.getParcelable("graphList"));
				// The explicit type arguments only guide the compiler. List elements are not
				// type-checked when they are read.
				response.setCategoryRank(bundle
						.<CategoryRankModel> getParcelableArrayList("categoryRank"));
				response.setHotModuleConcept(bundle
						.<ConceptModel> getParcelableArrayList("hotModuleConcept"));
				response.setHotModuleIndustry(bundle
						.<ConceptModel> getParcelableArrayList("hotModuleIndustry"));
				response.setRankList(bundle
						.<QuotesModel> getParcelableArrayList("rankList"));
				response.setToolInfo(bundle
						.<StockHeaderModel> getParcelableArrayList("toolInfo"));
			}
			return response;
		}
	};
}
