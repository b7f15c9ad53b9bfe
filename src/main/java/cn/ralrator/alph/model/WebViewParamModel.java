/*
 * A plain holder of six strings (event id and message, title, description, head image and share
 * URL) with getters only. It is not Parcelable, and nothing in this class assigns its fields.
 */
package cn.ralrator.alph.model;

public class WebViewParamModel {
    private String eventId;
    private String eventMessage;
    private String title;
    private String description;
    private String headImg;
    private String shareUrl;

    public String getEventId() {
        return eventId;
    }

    public String getEventMessage() {
        return eventMessage;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
