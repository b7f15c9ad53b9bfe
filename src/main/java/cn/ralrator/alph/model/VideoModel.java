/*
 * Holds a video entry as four strings, videoId, name, img and playingTimes, which it passes
 * through a Parcel. The constructor reads them in exactly the order writeToParcel writes them.
 * playingTimes is kept as a string, not a number.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoModel implements Parcelable {
    private String videoId;
    private String name;
    private String img;
    private String playingTimes;

    /**
     * Any of the four strings may be null, because readString returns null when writeString was
     * given null.
     */
    protected VideoModel(Parcel in) {
        videoId = in.readString();
        name = in.readString();
        img = in.readString();
        playingTimes = in.readString();
    }

    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel in) {
            return new VideoModel(in);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(playingTimes);
    }

    public String getVideoId() {
        return videoId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPlayingTimes() {
        return playingTimes;
    }
}
