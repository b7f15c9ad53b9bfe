package cn.ralrator.alph.listener;

public interface OnRecyclerItemTouchListener {
    /**
     * Return true only once the adapter has actually moved the item.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onSwipeDismiss(int position);
}
