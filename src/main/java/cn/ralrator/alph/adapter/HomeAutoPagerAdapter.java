/*
 * Feeds an endlessly scrolling banner pager: it reports Integer.MAX_VALUE pages and maps each
 * position onto the data with a modulo. Each page is a new full-size ImageView showing a
 * placeholder until data exists. The page then loads the item's image, and a tap either opens a
 * link or shows promotion content, based on isPromotion, using one shared popup. Data supplied
 * through setArrayList is not announced to the pager, so the pages already created keep their
 * placeholders.
 */
package cn.ralrator.alph.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.welravio.library.utils.GlideUtils;
import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.dialog.CustomPopWindow;
import cn.ralrator.alph.model.DataModel;
import cn.ralrator.alph.statistics.ClickEnumCustom;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.ActivityUtils;

import java.util.ArrayList;

public class HomeAutoPagerAdapter extends PagerAdapter {
    private static final String AD_TYPE_WEB_VIEW = "2";
    private ArrayList<DataModel> modelList;
    private Activity context;
    private CustomPopWindow mPopWindow;

    public HomeAutoPagerAdapter(Activity context) {
        this.context = context;
        mPopWindow = new CustomPopWindow(context);
    }

    /**
     * Ignores a null or empty list and keeps the previous data, so the banner cannot be cleared
     * through this method.
     */
    public void setArrayList(ArrayList<DataModel> modelList){
        if(modelList != null && !modelList.isEmpty()){
            this.modelList = modelList;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = new ImageView(context);
        img.setBackgroundResource(R.mipmap.default_bitmap_375);
        img.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        img.setScaleType(ImageView.ScaleType.FIT_XY) ;
        // With no data, the placeholder view is added and shown.
        if(modelList != null && !modelList.isEmpty()){
            // Wraps the effectively unbounded position: with 3 items, position 7 shows item 7 % 3
            // = 1.
            DataModel model = modelList.get(position % modelList.size());
            GlideUtils.INSTANCE.setImage(context, model.getImgUrl(), img);
            img.setOnClickListener(v -> {
                String isPromotion = model.getIsPromotion();
                //isPromotion 00:有跳转地址,01:popwindow展示内容
                if(!TextUtils.isEmpty(isPromotion) && isPromotion.equals(CowboySetting.STATUS_00)){
                    ActivityUtils.skipActivity(context, model.getUrl(), "", "", "BANNER");
                    CowboyAgent.eventClick(ClickEnumCustom.MP_BANNER.name(), null, null, model.getUrl(), null);
                }else if(!TextUtils.isEmpty(isPromotion) && isPromotion.equals(CowboySetting.STATUS_01)){
                    if(TextUtils.isEmpty(model.getPromotionUrl())){
                        mPopWindow.setWindowData(model.getPromotionContent());
                        mPopWindow.showWindow(v);
                    }else {
                        ActivityUtils.skipActivity(context, model.getPromotionUrl(), "", "", "BANNER");
                        CowboyAgent.eventClick(ClickEnumCustom.MP_BANNER.name(), null, null, model.getPromotionUrl(), null);
                    }
                }
            });
        }
        // The view added here is also the key returned to the pager, which destroyItem and
        // isViewFromObject depend on.
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Lets the user swipe without ever reaching an end, because instantiateItem folds every
        // position back into the list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

}
