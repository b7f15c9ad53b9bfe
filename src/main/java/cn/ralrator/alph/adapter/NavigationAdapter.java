/*
 * Shows navigation entries, each with an icon loaded through GlideUtils and a coloured name, and
 * opens an activity by class name when one is tapped. setNavigationModels replaces the list and
 * triggers a redraw. Each bind sets a new click listener that captures that row's redirect info
 * and column id. The listener calls skipActivity, which builds an explicit intent from the class
 * name and copies the params map into string extras. It then records a click event when the target
 * is the live-room activity.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravio.library.utils.GlideUtils;
import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.StockProductActivity;
import cn.ralrator.alph.model.NavigationModel;
import cn.ralrator.alph.model.RedirectInfo;
import cn.ralrator.alph.statistics.ClickEnumCustom;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 导航控件
 */
public class NavigationAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This list is public and starts empty, so getCount is 0 until models are set. Assigning it
     * directly skips notifyDataSetChanged.
     */
    public List<NavigationModel> navigationModels = new ArrayList<>();

    /**
     * One shared, centred 40 x 40 dp params object is applied to every icon.
     */
    LinearLayout.LayoutParams params;

    public NavigationAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        params = new LinearLayout.LayoutParams(Utils.dip2px(40), Utils.dip2px(40));
        params.gravity = Gravity.CENTER;
    }

    @Override
    public int getCount() {
        return navigationModels.size();
    }

    @Override
    public Object getItem(int i) {
        return navigationModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setNavigationModels(List<NavigationModel> navigationModels) {
        this.navigationModels = navigationModels;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ItemViewTag viewTag;
        //每次getView方法调用的时候都对相应的按钮设置监听事件
        if (convertView == null) {
            //通过LayoutInflater实例化自定义布局文件
            convertView = mInflater.inflate(R.layout.navigation_item, null);
            viewTag = new ItemViewTag((LinearLayout) convertView.findViewById(R.id.navigation_item),
                    (ImageView) convertView.findViewById(R.id.navigation_image),
                    (TextView) convertView.findViewById(R.id.navigation_text));

            //给布局设置标签
            convertView.setTag(viewTag);
        } else {

            //取出所保存的标签
            viewTag = (ItemViewTag) convertView.getTag();
        }

        viewTag.mName.setText(navigationModels.get(position).getName());
        // Color.parseColor throws IllegalArgumentException unless the string is a valid colour
        // such as "#RRGGBB", so every model needs a valid name colour.
        viewTag.mName.setTextColor(Color.parseColor(navigationModels.get(position).getNameColor()));
        String icon = navigationModels.get(position).getIcon();
        GlideUtils.INSTANCE.setImage(mContext, icon, viewTag.mIcon);
        viewTag.mIcon.setLayoutParams(params);
        navigationModels.get(position).getElementId();
        // These final locals are captured by the listener, so each tap uses this row's values. A
        // recycled row gets a new listener on each bind, which replaces the old target.
        final String columnId = navigationModels.get(position).getColumnId();
        navigationModels.get(position).getTitle();
        final RedirectInfo redirectInfo = navigationModels.get(position).getRedirectInfo();
        /**
         * 为每一个按钮设置观察者
         */
        viewTag.navigation_item.setOnClickListener(v -> {
            // Navigation happens first. The click event is recorded only when the target class
            // name equals StockProductActivity's name.
            skipActivity(redirectInfo);

            // 查看直播间，完成埋点
            if (redirectInfo != null && redirectInfo.getClassName() != null && redirectInfo.getClassName().equals(StockProductActivity.class.getName())) {
                CowboyAgent.eventClick(ClickEnumCustom.MP_LIVE_ROOM.name(), columnId, null, null, null);
            }
        });
        return convertView;
    }

    /**
     * Returns silently on null info or an empty class name. An unknown class name prints the stack
     * trace and opens nothing.
     */
    private void skipActivity(RedirectInfo redirectInfo) {
        if (redirectInfo == null) {
            return;
        }

        String className = redirectInfo.getClassName();
        Map<String, String> paramsMap = redirectInfo.getParamsMap();

        if (TextUtils.isEmpty(className)) {
            return;
        }

        try {
            Class<?> cls = Class.forName(className);

            cls.getPackage().getName();
            Intent intent = new Intent(mContext, cls);
            if (paramsMap != null) {
                // Each map entry becomes a String extra under its key; a null map adds no extras.
                for (String key : paramsMap.keySet()) {
                    intent.putExtra(key, paramsMap.get(key));
                }
            }
            mContext.startActivity(intent);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    class ItemViewTag {
        public LinearLayout navigation_item;
        public TextView mName;
        public ImageView mIcon;

        public ItemViewTag(LinearLayout layout, ImageView imageView, TextView textView) {
            this.navigation_item = layout;
            this.mName = textView;
            this.mIcon = imageView;
        }

    }
}
