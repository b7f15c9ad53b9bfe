/*
 * Builds a popup listing institution ratings for one named item. setWindowData inflates the view,
 * fills the title and a vertical RecyclerView through StockBaseRatingAdapter, and dims the host
 * Activity right away. showWindow then centers the popup over a parent view, and any dismissal,
 * including the close icon, restores the Activity window to full alpha. dismissWindow clears the
 * popup field, so setWindowData must run again before the next showWindow.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.StockBaseRatingAdapter;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.model.InstitutionList;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

public class CustomRatingWindow {
    private PopupWindow mPopwindow;
    private Activity context;

    public CustomRatingWindow(Activity context) {
        this.context = context;
    }

    public void setWindowData(String recyleData, List<InstitutionList> institutionLists) {

        CowboySharedPreferences.getInstance(context).getString(CowboyTransDocument.SERVICE_TEL);

        Rect r = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        View mRootView = LayoutInflater.from(context).inflate(R.layout.item_base_rating_pop, null, false);
        // Height is fixed at 427 dp, converted to pixels by Utils.dip2px; width fills the parent.
        mPopwindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(427f));
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Together with the background drawable and focus, this lets a touch outside the popup
        // close it, which then fires the dismiss listener below.
        mPopwindow.setOutsideTouchable(true);
        mPopwindow.setFocusable(true);
        mPopwindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims as soon as the data is set, before showWindow is called.
        setBackgroundAlpha(0.5f);
        mPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        TextView tvPopName = mRootView.findViewById(R.id.tv_stock_base_rating_name);
        tvPopName.setText(recyleData);

        ImageView btnClose = mRootView.findViewById(R.id.tv_stock_base_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWindow();
            }
        });

        //基本资料评级列表弹出窗
        RecyclerView basePopRecyclerView = mRootView.findViewById(R.id.recyleView_base_pop);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        basePopRecyclerView.setLayoutManager(layoutManager1);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        basePopRecyclerView.setHasFixedSize(true);
        StockBaseRatingAdapter stockBaseRatingAdapter = new StockBaseRatingAdapter(context);
        basePopRecyclerView.setAdapter(stockBaseRatingAdapter);
        // Hands the list to the adapter with true as its second argument; what that flag does is
        // up to the adapter.
        stockBaseRatingAdapter.setList(institutionLists,true);

    }

    /**
     * Restores alpha before dismissing, then drops the popup so a repeated call or a later
     * showWindow does nothing.
     */
    public void dismissWindow() {
        if (mPopwindow != null && mPopwindow.isShowing()) {
            setBackgroundAlpha(1f);
            mPopwindow.dismiss();
            mPopwindow = null;
        }
    }

    public void showWindow(View parent) {
        if (mPopwindow != null && !mPopwindow.isShowing()) {
            setBackgroundAlpha(0.5f);
            mPopwindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host Activity's window, not the popup, so 0.5 fades the screen
        // behind it and 1 restores it. The dim flag is added in both cases.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
