/*
 * Shows filter conditions as a grid of checkboxes and lets the user pick one option for each
 * checked condition from a bottom popup wheel. Checking a box opens the popup. Confirm then
 * appends a SelectResultModel to the shared selects list, rewrites the label as the field name, a
 * newline and the option, and passes the whole list to the CallBcack. Unchecking a box removes the
 * matching entry and sends the list again. The full label is written back into the
 * ConditionQueryModel, so getView can rebuild the label with its smaller option text whenever the
 * grid redraws. setSelectList and setCallBcack must be called before any option is confirmed.
 */
package cn.ralrator.alph.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.customview.WheelView;
import cn.ralrator.alph.listener.CallBcack;
import cn.ralrator.alph.model.ConditionQueryModel;
import cn.ralrator.alph.model.SelectResultModel;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    private Activity context;
    private List<ConditionQueryModel> list;
    private CallBcack callBcack;
    /**
     * Owned by the caller and changed in place: confirm appends to it and unchecking removes from
     * it.
     */
    private List<SelectResultModel> selects;
    /**
     * Holds only the popup that is open at the moment; dismssWindow sets it back to null.
     */
    private PopupWindow mPopwindow;
    private LayoutInflater mInflater;

    private String TAG=getClass().getSimpleName();
    /**
     * Reset each time a popup opens, set to the wheel's first item, then replaced on each wheel
     * selection, and read when the user confirms.
     */
    private String selectValue="";
    public GridAdapter(Activity context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setList(List<ConditionQueryModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectList(List<SelectResultModel> selects){
        this.selects=selects;
    }

    public void setCallBcack(CallBcack callBcack) {
        this.callBcack = callBcack;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder gvh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_select_checkbox, parent, false);
            gvh = new GridViewHolder(convertView);

            convertView.setTag(gvh);
        } else {
            gvh = (GridViewHolder) convertView.getTag();
        }
        final String s = list.get(position).getFieldName();
        gvh.cb.setText(s);
        gvh.cb.setChecked(list.get(position).isChecked());
        // Picks a first size from the label length alone; the posted task below may change it once
        // the real line count is known.
        if (s.length() <= 6) {
            gvh.cb.setTextSize(14.0f);
        } else {
            gvh.cb.setTextSize(10.0f);
        }
        final GridViewHolder vh = gvh;

        // getLineCount is valid only after the checkbox has been laid out, so the check runs in a
        // task posted to the view's queue instead of running at once.
        gvh.cb.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = vh.cb.getLineCount();

                if (!TextUtils.isEmpty(s)) {
                    if (s.length() <= 6 && lineCount == 1) {
                        vh.cb.setTextSize(14.0f);
                    } else if (s.length() > 6 && lineCount == 1) {
                        vh.cb.setTextSize(10.0f);
                    } else if (s.length() > 6 && lineCount > 1) {
                        // A selected condition's label holds the field name, a newline and the
                        // option, so a two-part split means an option is shown. A label with more
                        // or fewer newlines keeps its first size and gets no styling.
                        String[] split = s.split("\n");
                        if (split.length == 2) {
                            String field = split[0];
                            String value = split[1];
                            if (field.length() <= 6) {
                                vh.cb.setTextSize(14.0f);
                            } else {
                                vh.cb.setTextSize(10.0f);
                            }

                            // Only the displayed option is shortened: "ABCDEFGHIJ" becomes
                            // "ABCDEFG..." (10 chars). The untruncated value stays in the model.
                            if (value.length() > 7) {
                                value = value.substring(0, 7) + "...";
                                vh.cb.setText(field + "\n" + value);
                            }
                            // The span runs from the newline to the end of the text. For field
                            // "Price" (5) and option "ABCDEFG..." (10), the span covers 5 to 16,
                            // which is the whole 16-char label except the field name.
                            setTextStyle(field.length(), field.length() + value.length() + 1, vh.cb);
                        }
                    } else if (s.length() <= 6 && lineCount > 1) {
                        // Handles short labels that still wrap onto two lines, with the same field
                        // sizing, option truncation and option styling as above.
                        String[] split = s.split("\n");
                        if (split.length == 2) {
                            String field = split[0];
                            String value = split[1];

                            if (field.length() <= 6) {
                                vh.cb.setTextSize(14.0f);
                            } else {
                                vh.cb.setTextSize(10.0f);
                            }

                            if (value.length() > 7) {
                                value = value.substring(0, 7) + "...";
                                vh.cb.setText(field + "\n" + value);
                            }
                            setTextStyle(field.length(), field.length() + value.length() + 1, vh.cb);
                        }
                    }
                }
            }
        });
        // A new listener is attached on every bind, so a recycled view always acts on its current
        // position.
        gvh.cb.setOnClickListener(new MyListener(gvh,position));
        return convertView;
    }

    public class MyListener implements View.OnClickListener {

        private GridViewHolder holder;
        private int position;

        public MyListener(GridViewHolder holder,int position) {
            this.holder=holder;
            this.position=position;
        }

        @Override
        public void onClick(View v) {
            // The checkbox changes its own checked state before this handler runs, so isChecked
            // here means the user has just ticked it.
            if (holder.cb.isChecked()) {
                initPopwindow(holder, position);
                mPopwindow.showAtLocation(v,Gravity.BOTTOM,0,0);
            } else {
                list.get(position).setChecked(false);
                holder.cb.setChecked(false);
                String s = holder.cb.getText().toString();
                if (null != selects && selects.size() != 0){
                    for (int i = 0; i < selects.size(); i++) {
                        SelectResultModel selectResultModel = selects.get(i);

                        // Takes the first entry whose field name occurs in the label. It is
                        // removed only if its option, truncated the same way as the label, also
                        // occurs there. The loop stops after the first field match, so at most one
                        // entry is removed per tap.
                        if (s.contains(selectResultModel.getFieldName())) {
                            int length= TextUtils.isEmpty(selectResultModel.getOption()) ? 0 : selectResultModel.getOption().length();
                            String option=selectResultModel.getOption();
                            if (length>7){
                                option=option.substring(0,7)+"...";
                            }
                            if (s.contains(option)){
                                selects.remove(selectResultModel);
                                Log.e(TAG, "selects="+selects.size());
                                holder.cb.setText(selectResultModel.getFieldName());
                                list.get(position).setFieldName(selectResultModel.getFieldName());
                            }
                            break;
                        }
                    }

                    // The result is sent only when selects held entries before the tap; with a
                    // null or empty list, nothing is sent or redrawn.
                    sendResult(selects);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds a new popup each time a box is checked. It dims the activity window and wires every
     * way of closing the popup, except confirm, so that the box ends up unchecked.
     */
    private void initPopwindow(final GridViewHolder holder, final int position) {

        // Taken while the box still shows the plain field name, and used as the field name of the
        // model that confirm creates.
        final String s = holder.cb.getText().toString();
        selectValue="";
        Rect rect = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_item, null, false);

        mPopwindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopwindow.setAnimationStyle(R.style.pop_select_anim);
        mPopwindow.setOutsideTouchable(false);
        mPopwindow.setFocusable(true);
        mPopwindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setBackgroundAlpha(0.5f);
        // Any touch that reaches the popup's root view closes it and unchecks the box. Returning
        // false leaves the event free to be handled further.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dismssWindow();
                list.get(position).setChecked(false);
                holder.cb.setChecked(false);
                notifyDataSetChanged();
                return false;
            }
        });

        // Runs however the popup closes, so it restores the window alpha and clears the checked
        // state on every path.
        mPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);

                list.get(position).setChecked(false);
                holder.cb.setChecked(false);
                notifyDataSetChanged();
            }
        });
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismssWindow();
                list.get(position).setChecked(false);
                holder.cb.setChecked(false);
                notifyDataSetChanged();
            }
        });

        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets the dismiss listener's unchecking run before this handler
                // marks the item checked.
                dismssWindow();

                list.get(position).setChecked(true);
                holder.cb.setChecked(true);
                SelectResultModel model=new SelectResultModel();
                model.setField(list.get(position).getField());
                model.setOption(selectValue);
                model.setFieldName(s);
                // Requires setSelectList to have been called with a list that accepts additions.
                selects.add(model);

                int fieldNameLength = model.getFieldName().length();
                int optionLength = model.getOption().length();
                String option = model.getOption();
                if (optionLength>7){
                    option = selectValue.substring(0, 7) + "...";
                }
                holder.cb.setText(model.getFieldName()+"\n"+ option);
                setTextStyle(fieldNameLength,option.length() + fieldNameLength + 1,holder.cb);
                // Stores the untruncated option in the item's field name, and getView uses that to
                // rebuild the label on every redraw.
                list.get(position).setFieldName(model.getFieldName()+"\n"+model.getOption());
                Log.d("GridAdapter","btn_confirm " + model.getFieldName()+"\n"+model.getOption());
                sendResult(selects);
                notifyDataSetChanged();
            }
        });

        // getOptions must return at least one item, since the first one is read as the default
        // selection.
        List<String> options = list.get(position).getOptions();
        WheelView wheel = view.findViewById(R.id.wheel);
        wheel.setOffset(2);
        wheel.setItems(options);
        wheel.setSeletion(0);
        // Matches the wheel's starting selection, so confirming without scrolling chooses the
        // first option.
        selectValue = options.get(0);
        wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d("GridAdapter", "[Dialog]selectedIndex: " + selectedIndex + ", item: " + s+item);
                selectValue=item;
            }
        });

    }
    /**
     * Does nothing unless a popup is showing. It clears the field so that a later call cannot
     * dismiss the same popup twice.
     */
    public void dismssWindow(){
        if (null != mPopwindow && mPopwindow.isShowing()){
            mPopwindow.dismiss();
            mPopwindow =null;
            setBackgroundAlpha(1.0f);
        }
    }
    /**
     * Changes the alpha of the whole activity window: 0.5 while a popup is open and 1.0 after it
     * closes.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        context.getWindow().setAttributes(layoutParams);
    }
    private void sendResult(List<SelectResultModel> selects) {
        callBcack.sendResult(selects);
    }

    /**
     * Sets the text from start to end to a fixed pixel size taken from Utils.dip2px(12); callers
     * pass the range of the newline and the option.
     */
    private void setTextStyle(int start, int end,CheckBox cb) {

        SpannableString ss = new SpannableString(cb.getText());
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(Utils.dip2px(12));
        ss.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        cb.setText(ss);

    }



    /**
     * Stored as the convertView's tag so that recycled grid cells reuse their looked-up checkbox.
     */
    public static class GridViewHolder {
        private CheckBox cb;

        public GridViewHolder(View convertView) {
            cb = convertView.findViewById(R.id.cb);
        }
    }


}
