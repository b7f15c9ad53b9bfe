/*
 * Shows the answer options of one question in a list view, in either single-choice or multi-choice
 * mode depending on isMore. A tap goes from getView's click listener to setClickData, which
 * changes the selection state and reports the result through OnResultSelecListener. In both modes
 * the report includes type, isMore, the tapped position and waitTime. Each option is identified by
 * the first two characters of its text.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.listener.OnResultSelecListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionsListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> options;
    /**
     * Maps position to checked state and is used for drawing in both modes;
     * the multi-choice result lives in list.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Compared with SELECT_SINGLE and SELECT_MUIL. setClickData ignores taps for any other value,
     * though getView then still draws square icons.
     */
    private String isMore;//是否多选；
    public static final String SELECT_SINGLE = "0";//单选；
    public static final String SELECT_MUIL = "1";//多选；
    private List<String> list;
    private OnResultSelecListener onResultSelecListener;
    private String type;
    private String waitTime;

    public OptionsListAdapter(Context context, String type, String waitTime, List<String> options, String isMore, OnResultSelecListener onResultSelecListener) {
        mContext = context;
        this.options = options;
        this.type = type;
        this.waitTime = waitTime;
        this.isMore = isMore;
        this.onResultSelecListener = onResultSelecListener;
        // Every position starts unchecked, so map.get in getView never returns null for a position
        // within options.
        list = new ArrayList<>();
        //初始化选中状态；
        for (int i = 0; i < options.size(); i++) {
            map.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return options == null ? 0 : options.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_item_option, parent, false);
        final ImageView iv_select = itemView.findViewById(R.id.iv_select);
        TextView tv_option = itemView.findViewById(R.id.tv_option);
        tv_option.setText(options.get(position));
        if (SELECT_SINGLE.equals(isMore)) {
            // Single-choice draws one icon set and multi-choice another. The icon comes from map,
            // so it survives redraws after notifyDataSetChanged.
            iv_select.setImageResource(map.get(position) ? R.mipmap.ffxpg_confirm_p : R.mipmap.fxpg_confirm_n);
        } else {
            iv_select.setImageResource(map.get(position) ? R.mipmap.fxpg_confirm_rect_p : R.mipmap.fxpg_confirm_rect_n);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setClickData(itemView,position,iv_select);
            }
        });
        return itemView;
    }
    //多选时处理方法
    private void isSelectMore(ImageView imageView, String option, int position){
        // Toggles the option in list: an empty list or an absent option is added and drawn
        // checked, and a present option is removed and drawn unchecked. The icon is changed
        // directly on the tapped view rather than through a redraw.
        int size = 0;
        if(list == null){
            size = 0;
        }else{
            size = list.size();
        }
        if(size == 0){
            imageView.setImageResource(R.mipmap.fxpg_confirm_rect_p);
            list.add(option);
        }else{
            if(list.contains(option)){
                imageView.setImageResource(R.mipmap.fxpg_confirm_rect_n);
                list.remove(option);
            }else{
                imageView.setImageResource(R.mipmap.fxpg_confirm_rect_p);
                list.add(option);
            }
        }
        // map mirrors list membership, so a later redraw of this row shows the same state.
        map.put(position, list.contains(option));
        onResultSelecListener.sendSelect(type,isMore, dealStr(list),position,waitTime);
    }
    //拼接字符串
    private String dealStr(List<String> list){
        int size = 0;
        if(list == null){
            size = 0;
        }else{
            size = list.size();
        }
        StringBuffer sb = new StringBuffer();
        String result = "";
        if(size == 0){
            return result;
        }else{
            for(int i=0; i<size; i++){
                sb.append(list.get(i));
            }
            if(sb.toString().length() !=0 ){
               sb.deleteCharAt(sb.toString().length()-1);
            }
            result = sb.toString();
        }
        return result;
    }
    //提供事件；
    private void setClickData(View itemView,int position,ImageView iv_select){
        // Only the first two characters of the option text are used as its key, so every option's
        // text must have at least two characters.
        String option = options.get(position).substring(0,2);
        //多选时
        if(SELECT_MUIL.equals(isMore)){
            isSelectMore(iv_select,option,position);
        }else if(SELECT_SINGLE.equals(isMore)){
            //单选时
            for (int i = 0; i < options.size(); i++) {
                if (i == position) {
                    map.put(i, true);
                } else {
                    map.put(i, false);
                }
            }
            // Single choice reports only the first character of the key. For an option starting
            // "B," that is "B".
            onResultSelecListener.sendSelect(type,isMore,option.substring(0,1),position,waitTime);
            notifyDataSetChanged();
        }
    }
}
