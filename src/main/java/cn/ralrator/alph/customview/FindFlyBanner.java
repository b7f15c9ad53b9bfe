/*
 * Shows a horizontally paged banner of cards, each with a background drawable and a pool name,
 * that loops by padding the adapter with one extra page at each end. setTabDatas supplies parallel
 * lists of pool entries and drawables, builds the adapter and places the pager on a given page.
 * The adapter maps every page to a real index through toRealPosition. A page-change listener waits
 * until scrolling stops on a padding page and then jumps without animation to the real page it
 * mirrors. It also reports each selected page to the registered listener as a real index.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.response.SelectionPool;
import cn.ralrator.alph.transformer.ScalePagerTransformer;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

public class FindFlyBanner extends RelativeLayout {

    private static final int WHAT_AUTO_PLAY = 1800;
    public static final int CENTER = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    /**
     * Fixed pager height in pixels, converted from 78dp once when the class loads.
     */
    private static final int BANNER_HEIGHT=Utils.dip2px(78f);
    private static final int WRAP_CONTENT = LinearLayout.LayoutParams.WRAP_CONTENT ;
    private static final int MATCH_PARENT = LinearLayout.LayoutParams.MATCH_PARENT ;
    private ViewPager mViewPager;
    private OnItemClickListener mOnItemClickListener;
    private int mCurrentPositon;
    private List<Integer> mImages;
    private List<SelectionPool> bannerList;

    public FindFlyBanner(Context context) {
        this(context, null);
    }

    public FindFlyBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindFlyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlyBanner);
        typedArray.recycle();
        setLayout(context);
    }

    /**
     * The pager is the only child. It is inset 89dp on each side, uses an 8dp-style gap between
     * pages and scales pages as they move.
     */
    private void setLayout(Context context) {
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        mViewPager = new ViewPager(context);
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.margin8));
        mViewPager.setPageTransformer(true,  new ScalePagerTransformer());
        int margin = Utils.dip2px(89f);
        LayoutParams params = new LayoutParams(MATCH_PARENT, BANNER_HEIGHT);
        params.setMargins(margin,0,margin,0);
        addView(mViewPager,params);
    }

    /**
     * Both lists are indexed by the same real position, so bannerList must hold at least as many
     * entries as images. position is an adapter index, not a real one: 1 is the first real page.
     * Each call builds a new adapter and registers the page-change listener again.
     */
    public void setTabDatas( List<SelectionPool> bannerList,List<Integer> images,int position) {
        this.bannerList = bannerList;
        this.mImages=images;
        initViewPager(position);
    }

    private void initViewPager(int position) {
        FlyPageAdapter adapter = new FlyPageAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mViewPager.setCurrentItem(position, false);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                int counts = mViewPager.getAdapter().getCount();
                int curruntItem = mViewPager.getCurrentItem();
                // With n images the count is n+2. Page 0 mirrors the last real page, n, and page
                // n+1 mirrors the first real page, 1. For n=3: count 5, finalitem 3, so idle on 0
                // jumps to 3 and idle on 4 jumps to 1.
                int finalitem = counts - 2;
                // jump from the padding pages at either end to the matching real page
                if (curruntItem == 0) {
                    mViewPager.setCurrentItem(finalitem, false);
                } else if (curruntItem == finalitem + 1) {
                    mViewPager.setCurrentItem(1, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentPositon = position % (mImages.size() + 2);
            if (mOnItemClickListener != null) {
                // The listener fires on selection, not on a tap, and receives the real index.
                mOnItemClickListener.onItemClick(toRealPosition(position));
            }
        }
    };

    /**
     * Converts an adapter page to an image index by shifting down one and wrapping. With n=3, page
     * 0 gives (−1)%3 = −1, plus 3 = 2, the last image. Page 4 gives 3%3 = 0, the first image.
     * Java's % keeps the sign of the dividend, hence the correction for negatives.
     */
    private int toRealPosition(int position) {
        int realPosition = (position - 1) % mImages.size();
        if (realPosition < 0)
            realPosition += mImages.size();
        return realPosition;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }


    private class FlyPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Two extra pages act as wrap-around copies of the last and first images.
            return mImages.size() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_index, container,false);

            RelativeLayout rlBanner = item.findViewById(R.id.iv_recommend_index);
            // Padding pages show the same drawable and caption as the real page they mirror, so
            // the silent jump back is not visible.
            rlBanner.setBackgroundResource (mImages.get(toRealPosition(position)));
            TextView tvBanner = item.findViewById(R.id.tv_recommend_index);
            tvBanner.setText(bannerList.get(toRealPosition(position)).getPoolName());
            container.addView(item);
            return item;
        }


    }

    public void setViewPagerOffscreenPageLimit(int limit) {
        if (mViewPager != null) {
            mViewPager.setOffscreenPageLimit(limit);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Despite its name, onItemClick is invoked from onPageSelected with the real page index.
     */
    public interface OnItemClickListener {

        /**
         * 选中FlyBanner页面时回调
         *
         * @param position 选中位置
         */
        void onItemClick(int position);

    }

}
