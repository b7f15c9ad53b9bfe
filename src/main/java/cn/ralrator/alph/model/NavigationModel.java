/*
 * Parcelable holder for a navigation entry: eight strings (name, icon, title, element and column
 * IDs, name color, view and chat zone IDs) plus a RedirectInfo. writeToParcel puts everything into
 * one Bundle by key, storing redirectInfo with putSerializable. createFromParcel takes each value
 * back by the same key and casts redirectInfo back to RedirectInfo. The keys are the field names,
 * so renaming a key in one method but not the other makes that field come back null.
 */
package cn.ralrator.alph.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导航专用Model
 */
public class NavigationModel implements Parcelable {
	private String name;// name
	private String icon;// icon link
	private String title; // title
	private String elementId;// elementTag
	private String columnId;// columnTag
	private String nameColor;// Color of name
	private String viewZoneId;// Viewing
	private String chatZoneId; // Chatting
	private RedirectInfo redirectInfo; // Redirect

	public NavigationModel() {
		super();
	}

	// implements Parcelable start
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle data = new Bundle();
		data.putString("name", name);
		data.putString("icon", icon);
		data.putString("title", title);
		data.putString("elementId", elementId);
		data.putString("columnId", columnId);
		data.putString("nameColor", nameColor);
		data.putString("viewZoneId", viewZoneId);
		data.putString("chatZoneId", chatZoneId);
		// putSerializable stores the object through Java serialization, so RedirectInfo and
		// everything it references must stay serializable or writing the parcel fails.
		data.putSerializable("redirectInfo", redirectInfo);
		dest.writeBundle(data);
	}

	/**
	 * newArray only sizes an array of nulls for the framework to fill.
	 */
	public static final Parcelable.Creator<NavigationModel> CREATOR = new Creator<NavigationModel>() {

		@Override
		public NavigationModel[] newArray(int size) {
			return new NavigationModel[size];
		}

		@Override
		public NavigationModel createFromParcel(Parcel source) {
			NavigationModel moduleRes = new NavigationModel();
			// This reads with the app class loader, since redirectInfo is a Serializable app class.
			Bundle data = source.readBundle(NavigationModel.class.getClassLoader());
			// A null Bundle returns an entry with every field null.
			if (data != null) {
				moduleRes.setName(data.getString("name"));
				moduleRes.setIcon(data.getString("icon"));
				moduleRes.setTitle(data.getString("title"));
				moduleRes.setElementId(data.getString("elementId"));
				moduleRes.setColumnId(data.getString("columnId"));
				moduleRes.setNameColor(data.getString("nameColor"));
				moduleRes.setViewZoneId(data.getString("viewZoneId"));
				moduleRes.setChatZoneId(data.getString("chatZoneId"));
				// A missing key returns null, which casts without error and leaves redirectInfo
				// null.
				moduleRes.setRedirectInfo((RedirectInfo) data.getSerializable("redirectInfo"));
			}
			return moduleRes;
		}
	};

	// implements Parcelable end

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getElementId() {
		return elementId;
	}

	public void setElementId(String elementId) {
		this.elementId = elementId;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getNameColor() {
		return nameColor;
	}
	
	public void setNameColor(String nameColor) {
		this.nameColor = nameColor;
	}
	public String getViewZoneId() {
		return viewZoneId;
	}

	public void setViewZoneId(String viewZoneId) {
		this.viewZoneId = viewZoneId;
	}

	public String getChatZoneId() {
		return chatZoneId;
	}

	public void setChatZoneId(String chatZoneId) {
		this.chatZoneId = chatZoneId;
	}

	public RedirectInfo getRedirectInfo() {
		return redirectInfo;
	}

	public void setRedirectInfo(RedirectInfo redirectInfo) {
		this.redirectInfo = redirectInfo;
	}

}
