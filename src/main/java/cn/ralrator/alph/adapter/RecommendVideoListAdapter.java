/*
 * Displays video entries in a ListView with name, play count and a cover image loaded through
 * GlideUtils. Row views come from RecommendLiveHolder, which builds its own content view and is
 * kept in the view tag for reuse.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.welravio.library.utils.GlideUtils;
import cn.ralrator.alph.R;
import cn.ralrator.alph.holder.RecommendLiveHolder;
import cn.ralrator.alph.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯-专家视频
 */

public class RecommendVideoListAdapter extends BaseAdapter{
    private Context context;
    /**
     * Starts as an empty list so getCount returns 0 before any data arrives; setVideoList may
     * replace it with null, which getCount also treats as empty.
     */
    private List<VideoModel> videoList = new ArrayList<VideoModel>();
    public RecommendVideoListAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return videoList==null?0:videoList.size();
    }

    @Override
    public Object getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendLiveHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new RecommendLiveHolder(context);
            view = viewHolder.getContentView();
            view.setTag(viewHolder);
        } else {
            viewHolder = (RecommendLiveHolder) convertView.getTag();
            view = convertView;
        }
        VideoModel videoModel = (VideoModel) getItem(position);
        viewHolder.getVideoName().setText(videoModel.getName());
        // Example: a playing-times value of 120 shows "播放：120次".
        viewHolder.getVideoPlayTimes().setText("播放："+videoModel.getPlayingTimes()+"次");
        // Runs on every bind, so a recycled row's image view is reloaded for the current video.
        GlideUtils.INSTANCE.setImage(context, videoModel.getImg(), viewHolder.getVideoView(), R.mipmap.icon_ad);
        return view;
    }

    public void setDataList(ArrayList<VideoModel> list) {

    }

    public List<VideoModel> getVideoList() {
        return videoList;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list view after replacing
     * the data.
     */
    public void setVideoList(List<VideoModel> videoList) {
        this.videoList = videoList;
    }
}
