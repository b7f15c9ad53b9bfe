/*
 * Builds a frozen-header table from nested RecyclerViews. A header row (a FrameLayout for cell 0,0
 * plus a horizontal list for the rest of row 0) sits above a vertical list of data rows, each with
 * its own column-0 FrameLayout and horizontal list. All horizontal lists share one scroll listener
 * that replays each dx on every other line and on the header. Newly bound rows are snapped to the
 * header's offset, so every column stays aligned. When vertical scrolling stops, a PAGE_SIZE range
 * starting at the first visible row goes to OnFinishScrollListener.
 */
package cn.welravio.stockpool;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;

/**
 * 二维表格：第0行为表头，第0列固定；其余列整体横向滚动，所有行的横向位置保持一致。
 * 纵向滚动停止时回调 requestService 请求可见行所在的数据窗口，末尾可显示一段声明文字。
 */
public class ScrollablePanel extends LinearLayout {

    /**
     * 每次请求的数据行数
     */
    private static final int PAGE_SIZE = 30;
    /**
     * View types of the vertical list: data rows, then an optional trailing declaration text.
     */
    private static final int TYPE_ROW = 0;
    private static final int TYPE_DECLARE = 1;

    private final RecyclerView headerRecyclerView;
    private final FrameLayout firstItemView;
    private final RecyclerView recyclerView;
    /**
     * Holds every horizontal list created by RowHolder; scroll sync and notifyDataSetChanged
     * iterate it, and the header line is kept apart.
     */
    private final HashSet<RecyclerView> lineRecyclerViews = new HashSet<>();
    private final RowAdapter rowAdapter = new RowAdapter();
    private PanelAdapter panelAdapter;
    /**
     * Holder for the header corner cell, reused by bindCell while the view type stays the same.
     */
    private RecyclerView.ViewHolder firstItemHolder;
    private OnFinishScrollListener onFinishScrollListener;
    private String declare;
    /**
     * Set while a scroll is being replayed; the scrollBy calls fire onScrolled on the other lines,
     * and this flag makes those calls return instead of broadcasting again without end.
     */
    private boolean syncing;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        firstItemView = new FrameLayout(context);
        headerRecyclerView = createLineRecyclerView(context);
        // The corner cell wraps its content and the header line takes the remaining width,
        // matching the column-0 and line layout used in RowHolder.
        header.addView(firstItemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(headerRecyclerView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (onFinishScrollListener == null) return;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onFinishScrollListener.isScrolling();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out, and max
                    // clamps that to 0. A first visible item of 12 requests 12 to 41. Positions
                    // count data rows, so position 0 is panel row 1.
                    int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                    int from = Math.max(0, first);
                    onFinishScrollListener.requestService(from, from + PAGE_SIZE - 1);
                }
            }
        });
        // Zero height with weight 1 makes the row list fill the space below the header.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private RecyclerView createLineRecyclerView(Context context) {
        RecyclerView line = new RecyclerView(context);
        line.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        line.setOverScrollMode(OVER_SCROLL_NEVER);
        line.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // A dx of 0 means no horizontal movement, so there is nothing to replay.
                if (syncing || dx == 0) return;
                syncing = true;
                for (RecyclerView other : lineRecyclerViews) {
                    // Scrolling by the same pixel delta keeps lines aligned only while
                    // corresponding columns have equal widths in every row.
                    if (other != rv) other.scrollBy(dx, 0);
                }
                // The header line is not in lineRecyclerViews, so it is scrolled separately unless
                // it started the scroll.
                if (rv != headerRecyclerView) headerRecyclerView.scrollBy(dx, 0);
                syncing = false;
            }
        });
        return line;
    }

    /**
     * 新出现的行对齐到表头当前的横向位置
     */
    private void alignToHeader(RecyclerView line) {
        // Reads the header's first visible column and its left edge, which is negative when that
        // column is partly scrolled off.
        LinearLayoutManager headerManager = (LinearLayoutManager) headerRecyclerView.getLayoutManager();
        int position = headerManager.findFirstVisibleItemPosition();
        View first = headerManager.findViewByPosition(position);
        // If the header shows column 3 first at left -20, the line is placed at column 3 with
        // offset -20. This is skipped while the header has nothing laid out.
        if (position >= 0 && first != null) {
            ((LinearLayoutManager) line.getLayoutManager()).scrollToPositionWithOffset(position, first.getLeft());
        }
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        this.panelAdapter = panelAdapter;
        // The header line always shows row 0; it gets a new LineAdapter on each call.
        headerRecyclerView.setAdapter(new LineAdapter(0));
        notifyDataSetChanged();
    }

    public void setOnFinishScrollListener(OnFinishScrollListener onFinishScrollListener) {
        this.onFinishScrollListener = onFinishScrollListener;
    }

    public void setDeclare(String declare) {
        this.declare = declare;
        // The declaration adds or removes the last vertical item, so the whole row list is
        // refreshed.
        rowAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Does nothing until setPanelAdapter has been called.
        if (panelAdapter == null) return;
        if (panelAdapter.getRowCount() > 0 && panelAdapter.getColumnCount() > 0) {
            // The corner cell is bound only when the panel has at least one row and one column.
            firstItemHolder = bindCell(firstItemView, firstItemHolder, 0);
        }
        if (headerRecyclerView.getAdapter() != null) {
            headerRecyclerView.getAdapter().notifyDataSetChanged();
        }
        // Refreshes the lines of rows that have already been created; each keeps its row number.
        for (RecyclerView line : lineRecyclerViews) {
            if (line.getAdapter() != null) line.getAdapter().notifyDataSetChanged();
        }
        // Rebinding rows also rebinds their column-0 cells and realigns their lines with the
        // header.
        rowAdapter.notifyDataSetChanged();
    }

    /**
     * 把第 row 行第0列放进 container，视图类型没变时复用原来的 holder
     */
    private RecyclerView.ViewHolder bindCell(FrameLayout container, RecyclerView.ViewHolder holder, int row) {
        // The container's tag records the view type of the holder it holds. With no holder or a
        // different type, a new holder replaces the container's contents; otherwise the old holder
        // is rebound.
        int viewType = panelAdapter.getItemViewType(row, 0);
        if (holder == null || !Integer.valueOf(viewType).equals(container.getTag())) {
            holder = panelAdapter.onCreateViewHolder(container, viewType);
            container.removeAllViews();
            container.addView(holder.itemView);
            container.setTag(viewType);
        }
        panelAdapter.onBindViewHolder(holder, row, 0);
        return holder;
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int dataRows() {
            // Subtracts the header row; a row count of 0 gives 0 rather than -1.
            return panelAdapter == null ? 0 : Math.max(0, panelAdapter.getRowCount() - 1);
        }

        @Override
        public int getItemCount() {
            // One extra item for the declaration when the text is non-empty.
            return dataRows() + (TextUtils.isEmpty(declare) ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position past the data rows is the declaration.
            return position < dataRows() ? TYPE_ROW : TYPE_DECLARE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_DECLARE) {
                TextView textView = new TextView(parent.getContext());
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Converts 16dp to pixels with the display density.
                int padding = (int) (16 * getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextSize(10);
                textView.setTextColor(0xFF999999);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // TextView.
                return new RecyclerView.ViewHolder(textView) {
                };
            }
            return new RowHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RowHolder) {
                RowHolder rowHolder = (RowHolder) holder;
                // Adapter position 0 is panel row 1, because row 0 lives in the header.
                int row = position + 1;
                rowHolder.firstHolder = bindCell(rowHolder.firstColumn, rowHolder.firstHolder, row);
                LineAdapter lineAdapter = (LineAdapter) rowHolder.line.getAdapter();
                // A new row gets its LineAdapter here. A recycled row keeps its adapter, which is
                // pointed at the new row and refreshed.
                if (lineAdapter == null) {
                    rowHolder.line.setAdapter(new LineAdapter(row));
                } else {
                    lineAdapter.row = row;
                    lineAdapter.notifyDataSetChanged();
                }
                // A recycled line may still carry its previous row's scroll offset; aligning it to
                // the header keeps its columns in step.
                alignToHeader(rowHolder.line);
            } else {
                ((TextView) holder.itemView).setText(declare);
            }
        }
    }

    private class RowHolder extends RecyclerView.ViewHolder {
        final FrameLayout firstColumn;
        final RecyclerView line;
        RecyclerView.ViewHolder firstHolder;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            firstColumn = new FrameLayout(context);
            line = createLineRecyclerView(context);
            // Registering the line includes it in scroll replay and in notifyDataSetChanged.
            lineRecyclerViews.add(line);
            root.addView(firstColumn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            root.addView(line, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * 一行中第1列及以后的单元格
     */
    private class LineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Mutable so a recycled RowHolder can point its adapter at a different row.
         */
        int row;

        LineAdapter(int row) {
            this.row = row;
        }

        @Override
        public int getItemCount() {
            // Column 0 is drawn outside the line, so the line holds columnCount - 1 cells.
            return panelAdapter == null ? 0 : Math.max(0, panelAdapter.getColumnCount() - 1);
        }

        @Override
        public int getItemViewType(int position) {
            // Line position p is panel column p + 1.
            return panelAdapter.getItemViewType(row, position + 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return panelAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            panelAdapter.onBindViewHolder(holder, row, position + 1);
        }
    }

    /**
     * Callbacks for the vertical list: a drag start, and a data range once scrolling stops.
     */
    public interface OnFinishScrollListener {
        /**
         * 纵向滚动停止，请求第 fromIndex..toIndex 条数据
         */
        void requestService(int fromIndex, int toIndex);

        /**
         * 开始拖动
         */
        void isScrolling();
    }
}
