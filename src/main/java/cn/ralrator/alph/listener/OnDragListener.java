/*
 * A single callback that hands over the RecyclerView.ViewHolder on which a drag should begin.
 */
package cn.ralrator.alph.listener;

import android.support.v7.widget.RecyclerView;

public interface OnDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
