/*
 * Splits its area among tiles in proportion to each TreeMapModel's absolute net inflow, and opens
 * a detail screen when a tile is tapped. setTreeMaps stores the list and invalidates. Each onDraw
 * clears treeMapList, and drawRects then bisects mRect recursively until every tile has its own
 * Rect, which it paints, labels and appends to treeMapList. onTouchEvent hit-tests against
 * treeMapList, so taps reflect only the last draw. mRect comes from onSizeChanged, and setContext
 * must be called before a tap, because activities are started through the stored context.
 */
package cn.ralrator.alph.customview.treemap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrator.alph.activity.AlphaActivity;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.statistics.ClickEnum;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class TreeMapView extends View {

    private ArrayList<TreeMapModel> treeMaps = new ArrayList<TreeMapModel>();
    /**
     * Tiles drawn in the last pass, in draw order, each carrying its rect. onDraw rebuilds this
     * list, and it is the only source used for hit-testing.
     */
    private ArrayList<TreeMapModel> treeMapList = new ArrayList<TreeMapModel>();
    private ArrayList<StocksList> stockCodeList=new ArrayList<>();
    private Paint mPaint;
    private Rect mRect;
    int treeMapSize;
    /**
     * A tile's labels are drawn only if the tile is wider than its name measured at this size;
     * narrower tiles get color only.
     */
    private int minTextSize=Utils.dip2px(4);
    private int LineColor = Color.parseColor("#191919");
    private Paint linePaint;
    private int width;
    private int height;
    private String title="累计净流入";
    /**
     * Touch tracking: DownX/DownY hold the last pointer position, moveX/moveY the absolute travel
     * per axis since DOWN, and currentMS the time of DOWN.
     */
    private float DownX;
    private float DownY;
    private float moveX;
    private float moveY;
    private long currentMS;
    private String fundType;
    private String dayNum;
    private String flowType;
    private String selectNum;
    private int tabDay;
    private int tabFlow;
    private int tabFund;
    private int tabSelect;
    private Context context;
    private boolean isStock;

    public TreeMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public TreeMapView(Context context) {
        this(context, null);
        initPaint();
    }

    public TreeMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Style.FILL);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1);
        linePaint.setStyle(Style.STROKE);
        linePaint.setColor(LineColor);
    }

    /**
     * Recursive bisection. A single tile fills the whole rect; a larger group is split into two
     * runs of roughly equal absolute inflow, in list order, and the rect is cut in the same ratio.
     * The cut runs across the longer side.
     */
    private void drawRects(ArrayList<TreeMapModel> roots, Rect rect, Canvas canvas) {
        int len = roots.size();
        // An empty group draws nothing.
        if (len <= 0)
            return;
        else if (len == 1) {
            TreeMapModel f1 = roots.get(0);
            f1.setRect(rect);
            mPaint.setColor(f1.getPaintColor());
            treeMapList.add(f1);
            canvas.drawRect(rect, mPaint);
            canvas.drawRect(rect, linePaint);
            mPaint.setTextSize(minTextSize);
            if (!TextUtils.isEmpty(f1.getName())) {
                if (rect.width()>mPaint.measureText(f1.getName())) {
                    final int finalTextSize = Utils.getTextSize(f1.getName(),rect.width());
                    int textSize =finalTextSize;
                    mPaint.setColor(0xFFFFFFFF);
                    String textTitle=f1.getName();
                    // The flow and ratio lines are measured at textSize minus Utils.dip2px(6), but
                    // no lower than Utils.dip2px(4), which matches the size textCenter uses after
                    // the first line. A line wider than the rect minus Utils.dip2px(10) drops its
                    // label and keeps only the number.
                    String textFlow=title+"："+ CowboyMathUtil.numToTreeMap(f1.getNetInflow(),2);
                    mPaint.setTextSize(textSize-Utils.dip2px(6)<Utils.dip2px(4)?Utils.dip2px(4):textSize-Utils.dip2px(6));
                    if (mPaint.measureText(textFlow)>rect.width()-Utils.dip2px(10)) {
                        textFlow=CowboyMathUtil.numToTreeMap(f1.getNetInflow(),2);
                    }
                    String textRatio="累计涨幅："+CowboyMathUtil.numToTreeMap(f1.getPxChgRatio(),2)+"%";
                    if (mPaint.measureText(textRatio)>rect.width()-Utils.dip2px(10)) {
                        textRatio=CowboyMathUtil.numToTreeMap(f1.getPxChgRatio(),2)+"%";
                    }
                    // Line count depends on height. Above three text heights all three lines show;
                    // above two, title and flow show; otherwise the title alone shows. For
                    // example, with textSize 30, a height of 95 gives three lines and 70 gives
                    // two.
                    if (rect.height()>textSize*3) {
                        String text[] = {textTitle,textFlow,textRatio};
                        mPaint.setTextSize(textSize);
                        Point point = new Point((rect.left + rect.right) / 2, (rect.top + rect.bottom) / 2+Utils.dip2px(2));
                        textCenter(text, mPaint, canvas, point, Paint.Align.CENTER, textSize);
                    }else if (rect.height()>textSize*2){
                        String text[] = {textTitle,textFlow};
                        mPaint.setTextSize(textSize);
                        Point point = new Point((rect.left + rect.right) / 2, (rect.top + rect.bottom) / 2+Utils.dip2px(2));
                        textCenter(text, mPaint, canvas, point, Paint.Align.CENTER, textSize);
                    } else {
                        String text[] = {textTitle};
                        // When the tile is shorter than one line, the size is stepped down until
                        // it fits; once it drops below Utils.dip2px(Utils.dip2px(4)) it becomes 0.
                        if (rect.height()<textSize) {
                            do {
                                textSize=textSize-Utils.dip2px(Utils.dip2px(1));
                            } while (rect.height()<textSize);
                            if (textSize<Utils.dip2px(Utils.dip2px(4))) {
                                textSize=0;
                            }
                        }
                        mPaint.setTextSize(textSize);
                        Point point = new Point((rect.left + rect.right) / 2, (rect.top + rect.bottom) / 2+Utils.dip2px(2));
                        textCenter(text, mPaint, canvas, point, Paint.Align.CENTER, textSize);
                    }
                }
            }
            return;
        }
        // If every weight in the group is zero, none of its tiles is drawn or added to
        // treeMapList, so none of them can be tapped.
        double total = 0;
        for (int i = 0; i < len; i++) {
            total = total + Math.abs(roots.get(i).getNetInflow());
        }
        if (total == 0) {
            return;
        }
        ArrayList<TreeMapModel> left = new ArrayList<TreeMapModel>();
        ArrayList<TreeMapModel> right = new ArrayList<TreeMapModel>();
        double d = total / 2;
        double sum = 0;
        for (int j = 0; j < len; j++) {
            // Items are added to the left half until its sum reaches half the total. The item that
            // crosses the midpoint goes left, so left is never empty when the total is positive.
            // For example, weights 5, 3, 2 give left = [5] and right = [3, 2]. The last item
            // always goes right, so right is never empty either.
            if (sum < d && j < len - 1) {
                sum = sum + Math.abs(roots.get(j).getNetInflow());
                left.add(roots.get(j));
            } else {
                right.add(roots.get(j));
            }
        }
        int leftSize = left.size();
        double leftB = 0;
        for (int j = 0; j < leftSize; j++) {
            leftB = leftB + Math.abs(left.get(j).getNetInflow());
        }
        int rightSize = right.size();
        double rightB = 0;
        for (int j = 0; j < rightSize; j++) {
            rightB = rightB + Math.abs(right.get(j).getNetInflow());
        }
        // Left share of the rect, as left weight over total weight. For weights 5, 3, 2 this gives
        // leftB 5 and rightB 5, so 0.5.
        double leftC = 0.5;
        double count = leftB + rightB;
        if (count > 0) {
            leftC = leftB / count;
        }
        Rect left1 = null;
        Rect right1 = null;
        // A rect wider than tall is cut along x; a square or tall rect is cut along y. For
        // example, 300x200 with leftC 0.5 gives a left rect of width CowboyMathUtil.upInt(150.0),
        // and the right rect takes the rest at full height.
        boolean isST = rect.width() > rect.height();
        if (isST) {
            int leftCoordinate = CowboyMathUtil.upInt(rect.width() * leftC);
            left1 = new Rect(rect.left, rect.top, rect.left + leftCoordinate, rect.bottom);
            right1 = new Rect(rect.left + leftCoordinate, rect.top, rect.right, rect.bottom);
        } else {
            int leftCoordinate = CowboyMathUtil.upInt(rect.height() * leftC);
            left1 = new Rect(rect.left, rect.top, rect.right, rect.top + leftCoordinate);
            right1 = new Rect(rect.left, rect.top + leftCoordinate, rect.right, rect.bottom);
        }
        if (left.size() > 0) {
            drawRects(left, left1, canvas);
        }
        if (right.size() > 0) {
            drawRects(right, right1, canvas);
        }
    }

    public void setContext(Context context){
        this.context=context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        mRect = new Rect(0, 0, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared before each pass so rects from an earlier size or data set are never hit-tested.
        treeMapList.clear();
        drawRects(treeMaps, mRect, canvas);
    }

    public void setStock(boolean isStock) {
        this.isStock = isStock;
    }

    /**
     * The caller's list is kept as is, so changes made to it later appear on the next redraw.
     */
    public void setTreeMaps(ArrayList<TreeMapModel> treeMaps) {
        this.treeMaps = treeMaps;
        treeMapSize = treeMaps.size();
        invalidate();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit-testing uses the UP event's coordinates, truncated to int.
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                DownX=event.getX();
                DownY=event.getY();
                moveX=0;
                moveY=0;
                // DOWN starts a new gesture: travel is reset and the start time is recorded.
                currentMS=System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the distance between successive MOVE events on each axis, so back-and-forth
                // motion accumulates instead of cancelling out.
                moveX=moveX+Math.abs(event.getX()-DownX);
                moveY=moveY+Math.abs(event.getY()-DownY);
                DownX=event.getX();
                DownY=event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A gesture counts as a drag only if it lasts over 200 ms and travels over 20 px
                // on an axis. A quicker swipe is still treated as a tap at its UP point.
                if (System.currentTimeMillis()-currentMS>200) {
                    if (moveX>20||moveY>20) {
                        return true;
                    }
                }
                // The first tile containing the point wins. Rect.contains includes the left and
                // top edges but excludes the right and bottom, so a shared edge belongs to only
                // one tile.
                for (int i = 0; i < treeMapList.size(); i++) {
                    if (treeMapList.get(i).getRect().contains(x,y)){
                        // Stock mode opens the detail screen with a list built from all of
                        // treeMaps, not only the tiles that were drawn.
                        if (isStock) {
                            Intent intent=new Intent();
                            intent.setClass(getContext(), StockSingleDetailActivity.class);
                            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE,treeMapList.get(i).getCode());
                            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, treeMapList.get(i).getName());
                            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_ZS, false);
                            Bundle bundle=new Bundle();
                            bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES,getStockCodeList(treeMaps));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            return true;
                        }
                        // The analytics event is chosen by whether fundType equals "1"; any other
                        // value, null included, takes the second event.
                        if ("1".equals(fundType)) {
                            MobclickAgent.onEvent(context, ClickEnum.home_model_fundIn_hot.getId());
                        }else {
                            MobclickAgent.onEvent(context, ClickEnum.home_model_fundOut_hot.getId());
                        }
                        // Passes the filter state from setFundType and setTabType; if those were
                        // never called, the extras are null and 0.
                        Intent intent = new Intent();
                        intent.setClass(getContext(), AlphaActivity.class);
                        intent.putExtra("isStock", true);
                        intent.putExtra("industryId", treeMapList.get(i).getCode());
                        intent.putExtra("title", treeMapList.get(i).getName());
                        intent.putExtra("fundType", fundType);
                        intent.putExtra("dayNum", dayNum);
                        intent.putExtra("flowType", flowType);
                        intent.putExtra("selectNum", selectNum);
                        intent.putExtra("tabDay", tabDay);
                        intent.putExtra("tabFlow", tabFlow);
                        intent.putExtra("tabFund", tabFund);
                        intent.putExtra("tabSelect", tabSelect);
                        context.startActivity(intent);
                        return true;
                    }
                }
                break;
        }
        // Returns true for every event, DOWN included, so the view keeps receiving the MOVE and UP
        // events of the gesture.
        return true;
    }
    private void textCenter(String[] lines, Paint paint, Canvas canvas, Point point1, Align center,int textSize) {
        // 多行文字以 point1 为中心垂直居中绘制
        int length = lines.length;
        // Font metrics are taken at the secondary-line size. The first line is drawn larger but is
        // spaced by these same metrics.
        paint.setTextSize(textSize-Utils.dip2px(6)>Utils.dip2px(4)?textSize-Utils.dip2px(6):Utils.dip2px(4));
        paint.setTextAlign(center);
        //返回fontmetrics类  抽象出的字体属性值
        FontMetrics fm = paint.getFontMetrics();
        //top  基线以上的最大距离（负值）
        float baseline =fm.top;
        //bottom  基线以下的最大距离
        float base=fm.bottom;
        float lineHeight=-baseline+base;
        //最后一行基线相对中心点的偏移
        float mag = ((-fm.ascent + fm.descent)+lineHeight*(length-1))/2-base ;
        for (int i = 0; i < length; i++) {
            int num = length - i -1;
            // Baseline of line i is the last line's offset minus (lines after i) times lineHeight.
            // For example, with three lines, lineHeight 30, ascent -22, descent 6 and bottom 8,
            // mag is (28 + 60) / 2 - 8 = 36, so the offsets are -24, 6 and 36.
            float baseMag = -num * lineHeight + mag;
            if (0==i) {
                paint.setTextSize(textSize);
                canvas.drawText("" + lines[i], point1.x, point1.y + baseMag, paint);
            }else {
                // Raising textSize to Utils.dip2px(10) first keeps secondary lines at no less than
                // Utils.dip2px(10) minus Utils.dip2px(6).
                if(textSize<Utils.dip2px(10))
                    textSize=Utils.dip2px(10);
                paint.setTextSize(textSize-Utils.dip2px(6));
                canvas.drawText(""+lines[i],point1.x,point1.y+baseMag, paint);
            }
        }
    }
    public void setTitle(String title){
        this.title=title;
    }

    public void setFundType(String fundType,String dayNum,String flowType,String selectNum){
        this.fundType = fundType;
        this.dayNum = dayNum;
        this.flowType = flowType;
        this.selectNum = selectNum;
    }

    public void setTabType(int tabDay,int tabFlow,int tabFund,int tabSelect) {
        this.tabDay = tabDay;
        this.tabFlow = tabFlow;
        this.tabFund = tabFund;
        this.tabSelect = tabSelect;
    }

    /**
     * Reuses the stockCodeList field, so each call returns the same instance with its contents
     * replaced.
     */
    private  ArrayList<StocksList> getStockCodeList(ArrayList<TreeMapModel> treeMapList){
        stockCodeList.clear();
        for (TreeMapModel treeMapListModel:treeMapList){
            StocksList stockCode=new StocksList();
            stockCode.setStockName(treeMapListModel.getName());
            stockCode.setStockCode(treeMapListModel.getCode());
            stockCodeList.add(stockCode);
        }
        return stockCodeList;
    }
}
