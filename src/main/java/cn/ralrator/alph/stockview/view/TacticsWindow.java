/*
 * Shows a horizontal popup list of ComboModel entries beside an anchor view and reports what
 * happens to an OnDismissListener. setWindowData must run before showWindow, because until then
 * mPopWindow is null and showWindow and dismissWindow do nothing. Picking an entry reports its
 * position and model, then closes the popup. Any close, including a touch outside, also reaches
 * onIndexDismiss through the popup's own dismiss listener.
 */
package cn.ralrator.alph.stockview.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.stockview.bean.ComboModel;
import cn.ralrator.alph.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TacticsWindow {
    private View view;
    private Activity context;
    private OnDismissListener listener;
    private PopupWindow mPopWindow;
    private int height;
    private int[] location;

    public TacticsWindow(Activity context, OnDismissListener onItemClickListener) {
        this.context = context;
        listener = onItemClickListener;
        // A fixed 60dp height is shared by the list and the popup.
        height = Utils.dip2px(60);
    }

    public void setWindowData(ArrayList<ComboModel> indexList) {
        // Each call inflates a new view and replaces any earlier popup.
        view = LayoutInflater.from(context).inflate(R.layout.tactics_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.tacticsListView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
        recyclerView.setLayoutParams(params);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new AlphaAdapter(indexList));

        mPopWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, height);
        // A non-null background lets the outside-touch setting dismiss the popup on older Android
        // versions.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setOnDismissListener(() -> {
            listener.onIndexDismiss();
            // The isShowing guard in dismissWindow stops a second dismiss here.
            dismissWindow();
        });
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        location = new int[2];
    }

    public void dismissWindow() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    public void showWindow(View view) {
        if (mPopWindow != null && !mPopWindow.isShowing()) {
            view.getLocationOnScreen(location);
            // The popup's left edge sits at the anchor's right edge in screen coordinates. For
            // example, an anchor at (100,400) that is 80px wide puts the popup at (180,400).
            int x = location[0] + view.getWidth();
            int y = location[1];
            mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
        }
    }

    class AlphaAdapter extends BaseQuickAdapter<ComboModel, BaseViewHolder> {

        public AlphaAdapter(@Nullable List<ComboModel> data) {
            super(R.layout.tactics_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ComboModel object) {
            TextView indexName = holder.getView(R.id.indexView);
            indexName.setText(object.getName());
            // The divider is hidden only after the last entry. With 3 entries, position 2 equals
            // size-1, so its divider is GONE.
            holder.getView(R.id.divider).setVisibility(holder.getAdapterPosition() == mData.size()-1 ? View.GONE : View.VISIBLE);
            holder.getView(R.id.indexView).setOnClickListener(v -> {
                // The position is read when the click happens, not when the row is bound. An item
                // click calls onIndexDismiss itself, then dismissWindow fires the popup's dismiss
                // listener as well.
                listener.sendIndexResult(holder.getAdapterPosition(), object);
                listener.onIndexDismiss();
                dismissWindow();
            });
        }
    }

    /**
     * onIndexDismiss is called whenever the popup closes, and sendIndexResult is called only when
     * an entry is chosen.
     */
    public interface OnDismissListener {
        void onIndexDismiss();
        void sendIndexResult(int index, ComboModel resource);
    }
}
