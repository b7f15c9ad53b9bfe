/*
 * An ItemTouchHelper callback that allows vertical drags and horizontal swipes. It forwards each
 * move and swipe to an OnRecyclerItemTouchListener as adapter positions. View holders that
 * implement RecyclerViewHolderTouchListener are told when a gesture starts and when their view is
 * cleared. The two constructor flags decide whether a long press starts a drag and whether swiping
 * the item view starts a swipe.
 */
package cn.ralrator.alph.listener;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 列表拖动排序、侧滑删除
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private OnRecyclerItemTouchListener listener;
    private boolean longPressDragEnabled;
    private boolean itemViewSwipeEnabled;

    public SimpleItemTouchHelperCallback(OnRecyclerItemTouchListener listener, boolean longPressDragEnabled, boolean itemViewSwipeEnabled) {
        this.listener = listener;
        this.longPressDragEnabled = longPressDragEnabled;
        this.itemViewSwipeEnabled = itemViewSwipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // When this is false, a drag starts only if ItemTouchHelper.startDrag is called for the
        // holder.
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return itemViewSwipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Every holder gets the same flags: any row can move up or down and be swiped toward start
        // or end, within the two enable flags.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Dragging row 3 over row 2 calls onItemMove(3, 2). The listener's return value tells
        // ItemTouchHelper whether the move happened. A position can be RecyclerView.NO_POSITION
        // while the adapter has pending changes, and it is passed on unchanged.
        return listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe direction is dropped, so the listener handles start and end swipes the same
        // way.
        listener.onSwipeDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // In the idle state the holder is null. instanceof is false for null, so no separate null
        // check is needed.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof RecyclerViewHolderTouchListener) {
            ((RecyclerViewHolderTouchListener) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super runs first and resets the view's drag or swipe state. Only then does the holder
        // get onItemClear to restore its own look.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof RecyclerViewHolderTouchListener) {
            ((RecyclerViewHolderTouchListener) viewHolder).onItemClear();
        }
    }
}
