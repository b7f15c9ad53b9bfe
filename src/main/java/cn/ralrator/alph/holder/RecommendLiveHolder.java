/*
 * Lazily inflates play_video_list_item_layout once and hands out its name text, play-count text
 * and image views, caching each lookup in a field.
 */
package cn.ralrator.alph.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrator.alph.R;

public class RecommendLiveHolder {

	private Context context;

	private View contentView;

	private TextView videoName;

	private TextView videoPlayTimes;

	private ImageView videoView;

	public RecommendLiveHolder(Context context) {
		this.context = context;
	}

	public View getContentView() {
		if (contentView == null) {
			// Inflated without a parent, so the caller attaches the view; later calls return the
			// same instance.
			contentView = LayoutInflater.from(context).inflate(R.layout.play_video_list_item_layout, null);
		}
		return contentView;
	}

	/**
	 * Reads contentView directly rather than through getContentView, so getContentView must run
	 * first; the other two getters share this rule.
	 */
	public TextView getVideoName() {
		if (videoName == null) {
			videoName = contentView.findViewById(R.id.recomend_video_name);
		}
		return videoName;
	}

	public TextView getVideoPlayTimes() {
		if (videoPlayTimes == null) {
			videoPlayTimes = contentView.findViewById(R.id.recomend_video_play_times);
		}
		return videoPlayTimes;
	}

	public ImageView getVideoView() {
		if (videoView == null) {
			videoView = contentView.findViewById(R.id.recommend_video_img);
		}
		return videoView;
	}
}
