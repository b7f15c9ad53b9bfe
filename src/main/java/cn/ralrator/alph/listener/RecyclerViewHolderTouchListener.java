package cn.ralrator.alph.listener;

public interface RecyclerViewHolderTouchListener {
    /**
     * SimpleItemTouchHelperCallback calls onItemSelected when a drag or swipe starts, and
     * onItemClear after it ends.
     */
    void onItemSelected();

    void onItemClear();
}
