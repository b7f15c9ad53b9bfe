/*
 * Holds one page of query results: paging counters, an update date, a result list, a condition
 * list, a group name and a description, alongside a ResponseStatus. writeToParcel puts all of them
 * into one Bundle keyed by field name. CREATOR reads the same keys back through the setters, so
 * the key strings must match on both sides. The two lists are declared as List but always travel
 * as ArrayList.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.QueryResult;
import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.SelectResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选股方案查询结果Response
 */
public class QueryResultResponse implements Parcelable {

	private ResponseStatus responseStatus;
	/**
	 * The three paging counters are primitive ints, so they hold 0 until set. getInt in
	 * createFromParcel also yields 0 for a missing key, so an absent counter and a real zero
	 * cannot be told apart.
	 */
	private int totalSize;
	private int pageSize;
	private int pageNum;
	private String updateDate;
	private List<QueryResult> results;
	private List<SelectResultModel> conditions;
	private String groupName;
	private String desc;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putInt("totalSize", totalSize);
		bundle.putInt("pageSize", pageSize);
		bundle.putInt("pageNum", pageNum);
		bundle.putString("updateDate", updateDate);
		// Precondition: results and conditions must be ArrayList instances or null. Each is cast
		// before putParcelableArrayList, and any other List implementation throws
		// ClassCastException at this point.
		bundle.putParcelableArrayList("results", (ArrayList<QueryResult>) results);
		bundle.putParcelableArrayList("conditions", (ArrayList<SelectResultModel>) conditions);
		bundle.putString("groupName", groupName);
		bundle.putString("desc", desc);
		dest.writeBundle(bundle);
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public List<QueryResult> getResults() {
		return results;
	}

	public void setResults(List<QueryResult> results) {
		this.results = results;
	}

	public List<SelectResultModel> getConditions() {
		return conditions;
	}

	public void setConditions(List<SelectResultModel> conditions) {
		this.conditions = conditions;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<QueryResultResponse> CREATOR = new Parcelable.Creator<QueryResultResponse>() {
		public QueryResultResponse[] newArray(int size) {
			return new QueryResultResponse[size];
		}

		public QueryResultResponse createFromParcel(Parcel source) {
			QueryResultResponse response = new QueryResultResponse();
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			if (bundle != null) {
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
				// getInt returns 0 when the key is missing, so paging values that were never
				// written come back as 0, not as an error.
				response.setTotalSize(bundle.getInt("totalSize"));
				response.setPageSize(bundle.getInt("pageSize"));
				response.setPageNum(bundle.getInt("pageNum"));
				response.setUpdateDate(bundle.getString("updateDate"));
				// The list read back is an ArrayList, so a second writeToParcel on the rebuilt
				// object satisfies the cast in writeToParcel.
				response.setResults(bundle.<QueryResult> getParcelableArrayList("results"));
				response.setConditions(bundle.<SelectResultModel> getParcelableArrayList("conditions"));
				response.setGroupName(bundle.getString("groupName"));
				response.setDesc(bundle.getString("desc"));
			}
			return response;
		}
	};
}
