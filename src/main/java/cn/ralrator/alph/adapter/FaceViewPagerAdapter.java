/*
 * Pages of the emoji panel come from prebuilt FaceViewHolders. instantiateItem wires each page's
 * face buttons to the EditText given to setEditText, then attaches the holder's content view. Taps
 * do nothing until an EditText is set. faceMap, loaded once in the constructor, lets deletion
 * recognize a whole face token rather than a single character.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.ralrator.alph.holder.FaceViewHolder;
import cn.ralrator.alph.utils.BBCodeRule;
import cn.ralrator.alph.utils.MobileUtils;

import java.util.List;
import java.util.Map;

/**
 * 表情面板：每页一个FaceViewHolder。点表情把其文字标记(如"[微笑]")以图片形式插入输入框光标处，
 * 点face37删除光标前的一个表情或字符
 */
public class FaceViewPagerAdapter extends PagerAdapter {
    private List<FaceViewHolder> faceViewHolders;
    private Context context;
    private EditText editText;
    private Map<String, Integer> faceMap;

    public FaceViewPagerAdapter(List<FaceViewHolder> faceViewHolders, Context context) {
        this.faceViewHolders = faceViewHolders;
        this.context = context;
        this.faceMap = MobileUtils.getFaceList();
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public int getCount() {
        return faceViewHolders == null ? 0 : faceViewHolders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, since instantiateItem returns it.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Nothing is inflated here: each position maps to one holder, and its listeners are set
        // again on every call.
        FaceViewHolder holder = faceViewHolders.get(position);
        ImageView[] faces = {
                holder.getFace11(), holder.getFace12(), holder.getFace13(), holder.getFace14(),
                holder.getFace15(), holder.getFace16(), holder.getFace17(),
                holder.getFace21(), holder.getFace22(), holder.getFace23(), holder.getFace24(),
                holder.getFace25(), holder.getFace26(), holder.getFace27(),
                holder.getFace31(), holder.getFace32(), holder.getFace33(), holder.getFace34(),
                holder.getFace35(), holder.getFace36()};
        for (ImageView face : faces) {
            // Empty face slots are skipped, so a page with fewer faces still works.
            if (face != null) {
                face.setOnClickListener(v -> insertFace(v.getTag()));
            }
        }
        if (holder.getFace37() != null) {
            holder.getFace37().setOnClickListener(v -> deleteBeforeCursor());
        }
        View view = holder.getContentView();
        container.addView(view);
        return view;
    }

    private void insertFace(Object tag) {
        if (editText == null || !(tag instanceof String) || TextUtils.isEmpty((String) tag)) {
            return;
        }
        Editable editable = editText.getText();
        // getSelectionStart is -1 when the field has no cursor, and that case inserts at index 0.
        // The text goes in at the selection start without replacing a selected range.
        int start = Math.max(editText.getSelectionStart(), 0);
        editable.insert(start, new BBCodeRule(context).getSmiledText((String) tag));
    }

    private void deleteBeforeCursor() {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int end = editText.getSelectionStart();
        // No cursor (-1) or a cursor at 0 leaves nothing to delete.
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        // Example: in "ab[微笑]" with the cursor at 6, start is 5 (']') and the '[' is at 2. If
        // faceMap has "[微笑]", characters 2 to 5 are deleted; otherwise only the ']' is.
        if (editable.charAt(start) == ']') {
            int open = editable.toString().lastIndexOf('[', start);
            if (open >= 0 && faceMap.containsKey(editable.subSequence(open, end).toString())) {
                start = open;
            }
        }
        editable.delete(start, end);
    }
}
