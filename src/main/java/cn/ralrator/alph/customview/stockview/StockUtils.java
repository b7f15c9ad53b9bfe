/*
 * Static helpers and ARGB color constants for the stock quotation views. A change value picks red,
 * green or black. A status short key is checked, or mapped to a display text, through
 * StockQuotationBasicInfoType. Pipe-delimited K-line rows are parsed into KLineEntity objects. The
 * class keeps no state, so its methods can be called in any order.
 */
package cn.ralrator.alph.customview.stockview;

import android.text.TextUtils;

import cn.ralrator.alph.constant.StockQuotationBasicInfoType;
import cn.ralrator.alph.stockview.bean.KLineEntity;
import cn.ralrator.alph.utils.DataFomate;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票行情使用的工具
 */

public class StockUtils {

    // 股票专用颜色
    public static final int RED_COLOR = 0xFFFF413F;
    /**
     * Each color is an Android ARGB int (0xAARRGGBB); getColorByStockPxChange uses RED_COLOR for a
     * positive change and GREEN_COLOR for a negative one.
     */
    public static final int GREEN_COLOR = 0xFF27BD6B;
    public static final int BLACK_COLOR = 0xFF000000;

    public static final int STOCK_WHITE_COLOR = 0xFFFFFFFF;
    // 字体的颜色
    public static final int STOCK_TEXT_COLOR = 0xFF666666;
    public static final int STOCK_VALUE_TEXT_COLOR = 0xFF999999;
    // 良好区域底色
    public static final int STOCK_SAFE_LINE_FILL = 0x10FD0000;
    // 分时图均线颜色
    public static final int AVG_LINE_COLOR = 0xFFFFBA00;
    public static final int DEFAULT_BORDER_COLOR = 0xFFECECEC;
    public static final int MIDDLE_LINE_COLOR = 0xFFFF2170;

    // 分时的颜色
    public static final int TIMES_LINE_COLOR = 0xFF3B97F2;
    public static final int BLACK_BALANCE = 0xFF8B8B8B;
    /**
     * The low alpha byte 0x22 makes this fill mostly transparent, so content drawn beneath it
     * shows through.
     */
    public static final int TIMES_RECT_COLOR = 0x2252A5D9;

    // 持仓颜色
    public static final int TAKE_POSITION_COLOR = 0xFFBB51FF;
    public static final int ADD_POSITION_COLOR = 0xFFFE5B0B;
    public static final int REDUCE_POSITION_COLOR = 0xFF4B85FB;
    public static final int SHORT_POSITION_COLOR = 0xFF8296B1;

    // 均线颜色
    public static final int MA5_LINE_COLOR = 0xFFF314F8;
    public static final int MA10_LINE_COLOR = 0xFFF7750B;
    public static final int MA30_LINE_COLOR = 0xFF3196FF;

    // 多空差颜色
    public static final int DUOKONG_RED_COLOR = 0xFFBE0C0B;
    public static final int DUOKONG_GREEN_COLOR = 0xFF077B3B;
    public static final int DUOKONG_YELLOW_COLOR = 0xFFE5BB11;

    // 多空差没有数据时颜色
    public static final int STOCK_DUOKONG_NODATE = 0xFF999999;

    /**
     * 根据涨跌幅决定颜色
     *
     * @param pxChange
     * @return
     */
    public static int getColorByStockPxChange(String pxChange) {
        // A null or empty value returns black before any parsing happens.
        if (TextUtils.isEmpty(pxChange)) {
            return StockUtils.BLACK_COLOR;
        }

        // A non-numeric string makes Float.valueOf throw NumberFormatException, and nothing here
        // catches it.
        float data = Float.valueOf(pxChange);

        // Example: "1.25" gives red, "-0.8" gives green, and "0" or "-0" gives black, because -0.0
        // is neither above nor below zero.
        if (data > 0) {
            return StockUtils.RED_COLOR;
        } else if (data < 0) {
            return StockUtils.GREEN_COLOR;
        } else {
            return StockUtils.BLACK_COLOR;
        }
    }

    /**
     * 股票状态是否正常
     *
     * @param symbol
     * @return
     */
    public static boolean isStockStatusOk(String symbol) {
        // Calling equals on the enum key means a null symbol returns false instead of throwing.
        // These five keys must stay the same as the normal group in getStockStatusDescription.
        return StockQuotationBasicInfoType.RESTORE.getShortKey().equals(symbol)
                || StockQuotationBasicInfoType.NORMOAL.getShortKey().equals(symbol)
                || StockQuotationBasicInfoType.FIRST_LISTED.getShortKey().equals(symbol)
                || StockQuotationBasicInfoType.ADDITIONAL_ISSUANCE.getShortKey().equals(symbol)
                || StockQuotationBasicInfoType.BIDDING.getShortKey().equals(symbol);
    }

    /**
     * 股票状态
     *
     * @param symbol
     * @return
     */
    public static String getStockStatusDescription(String symbol) {

        String status;

        // An empty or null symbol gets the suspension text, the same as an unknown key in the
        // final else.
        if (TextUtils.isEmpty(symbol)) {
            status = StockQuotationBasicInfoType.SUSPENSION.getDescription();
        } else if (StockQuotationBasicInfoType.RESTORE.getShortKey().equals(symbol)
                || StockQuotationBasicInfoType.FIRST_LISTED.getShortKey().equals(symbol)
                || StockQuotationBasicInfoType.ADDITIONAL_ISSUANCE.getShortKey().equals(symbol)
                || StockQuotationBasicInfoType.NORMOAL.getShortKey().equals(symbol)
                || StockQuotationBasicInfoType.BIDDING.getShortKey().equals(symbol)) {
            // All five normal keys share the NORMOAL description, so the returned text does not
            // tell them apart.
            status = StockQuotationBasicInfoType.NORMOAL.getDescription();
        } else if (StockQuotationBasicInfoType.PRE_OPEN.getShortKey().equals(symbol)) {
            status = StockQuotationBasicInfoType.PRE_OPEN.getDescription();
        } else if (StockQuotationBasicInfoType.NOT_LISTED.getShortKey().equals(symbol)) {
            status = StockQuotationBasicInfoType.NOT_LISTED.getDescription();
        } else if (StockQuotationBasicInfoType.DELISTING.getShortKey().equals(symbol)) {
            status = StockQuotationBasicInfoType.DELISTING.getDescription();
        } else {
            status = StockQuotationBasicInfoType.SUSPENSION.getDescription();
        }


        return status;
    }

    /**
     * K线行"日期|昨收|开|高|低|收|量|额|MA5|MA10|MA30|换手"转成 KLineEntity，顺序不变
     */
    public static ArrayList<KLineEntity> formatKlineData(List<String> kline) {
        // A list is always returned, empty when kline is null.
        ArrayList<KLineEntity> list = new ArrayList<>();
        if (kline == null) {
            return list;
        }
        for (String row : kline) {
            // split takes a regex, hence the escaped pipe, and it drops trailing empty fields.
            // Each row therefore needs at least 12 fields with a non-empty last one, or arr[11]
            // throws ArrayIndexOutOfBoundsException; a null row throws NullPointerException.
            String[] arr = row.split("\\|");
            // Indices 1 to 10 go through DataFomate.parseDouble, while index 0 and index 11 stay
            // strings; fields past index 11 are ignored.
            list.add(new KLineEntity(arr[0], DataFomate.parseDouble(arr[1]), DataFomate.parseDouble(arr[2]),
                    DataFomate.parseDouble(arr[3]), DataFomate.parseDouble(arr[4]), DataFomate.parseDouble(arr[5]),
                    DataFomate.parseDouble(arr[6]), DataFomate.parseDouble(arr[7]), DataFomate.parseDouble(arr[8]),
                    DataFomate.parseDouble(arr[9]), DataFomate.parseDouble(arr[10]), arr[11]));
        }
        return list;
    }
}
