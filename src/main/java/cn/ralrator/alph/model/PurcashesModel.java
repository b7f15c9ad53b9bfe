/*
 * Plain holder, not Parcelable, that pairs a name with a list of CompanyRes entries.
 */
package cn.ralrator.alph.model;

import java.util.List;

public class PurcashesModel{
	private String name;
	private List<CompanyRes> resList;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<CompanyRes> getResList() {
		return resList;
	}
	public void setResList(List<CompanyRes> resList) {
		this.resList = resList;
	}
}
