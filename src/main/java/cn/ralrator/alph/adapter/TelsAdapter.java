/*
 * Lists contact entries, each with a name, an icon chosen by its type, and one or more phone
 * numbers that start a call when tapped. setList swaps the TelsModel list. getView binds a row
 * through a TelsHolder kept in the view tag and hands the number string to setTelNum, which
 * rebuilds the row's number container with one clickable TextView per number. The adapter is also
 * the click listener for those views: onClick reads the number from the tag and passes it to
 * callTel. Binding a type 1 entry also stores its first number in CowboySharedPreferences under
 * CowboyTransDocument.SERVICE_TEL.
 */
package cn.ralrator.alph.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.model.TelsModel;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

public class TelsAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;
    /**
     * Null until setList is called; getCount then returns 0.
     */
    private List<TelsModel> tels;
    public TelsAdapter(Context context){
        this.context = context;
    }

    public void setList(List<TelsModel> tels){
        this.tels = tels;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return tels == null? 0: tels.size();
    }

    @Override
    public Object getItem(int i) {
        return tels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TelsHolder holder;
        // Inflates and tags a new holder only when no recycled view is passed in; otherwise it
        // reuses the holder stored in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tels_list_pop, viewGroup, false);
            holder = new TelsHolder(view);
            view.setTag(holder);
        } else {
            holder = (TelsHolder) view.getTag();
        }
        TelsModel telsModel = tels.get(i);
        String telName = telsModel.getTelName();
        String telNum = telsModel.getTelNum();
        int type = telsModel.getType();
        holder.tv_tel_name.setText(TextUtils.isEmpty(telName)? "" : telName);
        // Types 1, 2 and 3 each map to an icon resource. Any other type leaves img at 0, which
        // clears the left drawable, so a recycled row does not keep an old icon.
        int img = 0;
        if (type == 1){
            img = R.mipmap.icon_kefu_list;
        }else if (type == 2){
            img = R.mipmap.tousudianhua;
        }else if (type == 3){
            img = R.mipmap.zongbujiandu;
        }
        holder.tv_tel_name.setCompoundDrawablesWithIntrinsicBounds(img, 0, 0, 0);
        setTelNum(telNum, holder.ll_tel_container,type);
        return view;
    }

    private void setTelNum(String telsNum, LinearLayout linearLayout, int type){
        // Cleared first because the container may belong to a recycled row that still holds
        // another entry's numbers; an empty string then leaves it empty.
        linearLayout.removeAllViews();
        String[] tels = null;
        if (TextUtils.isEmpty(telsNum)){
            return;
        }
        // Numbers are separated by |. split takes a regex, where a bare | means alternation, so it
        // is escaped. Example: "A|B" yields two TextViews tagged A and B, while a string without |
        // becomes a single-element array.
        if (telsNum.contains("|")){
            tels = telsNum.split("\\|");
        }else {
            tels = new String[]{telsNum};
        }
        // For type 1 the first number is written to preferences on every bind of that row,
        // overwriting any earlier value.
        if (type == 1){
            String tel = tels[0];
            CowboySharedPreferences.getInstance(context).putString(CowboyTransDocument.SERVICE_TEL, tel);
        }
        for (String tel: tels){
            TextView textView = new TextView(context);
            // Fixed 40dp height, converted to pixels by Utils.dip2px; the width wraps the text.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(40));
            textView.setLayoutParams(params);
            textView.setText(tel);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#3478f6"));
            textView.setTextSize(16);
            textView.setSingleLine();
            // The tag holds the number itself, which onClick reads back as a String.
            textView.setTag(tel);
            textView.setOnClickListener(this);
            linearLayout.addView(textView);
        }
    }

    public static class TelsHolder {

        TextView tv_tel_name;
        LinearLayout ll_tel_container;
        public TelsHolder(View view) {
            tv_tel_name = view.findViewById(R.id.tv_tel_name);
            ll_tel_container = view.findViewById(R.id.ll_tel_container);

        }
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        callTel(tag);
    }

    /**
     * Builds an ACTION_CALL intent with a tel: URI. If CALL_PHONE has not been granted, it returns
     * without asking for the permission or reporting anything, so the tap does nothing; an empty
     * number also does nothing.
     */
    public void callTel(String telNum){
        if (!TextUtils.isEmpty(telNum)){
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + telNum);
            intent.setData(data);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
               return;
            }
            context.startActivity(intent);
        }
    }
}
