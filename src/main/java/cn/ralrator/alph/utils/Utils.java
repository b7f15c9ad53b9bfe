/*
 * Static helpers with no state of their own: an MD5 hex digest, cookie setup through the smtt
 * CookieManager, dp/px conversion, signed two-decimal formatting, mapping numeric strings or codes
 * to color resources and labels, colored text spans, checks for installed packages, and reading
 * the app's own manifest meta-data. Every dp/px helper, and getTextSize through dip2px, scales by
 * CowboySetting.DISPLAY_METRICS_DENSITY, so that value must hold the screen density before these
 * are called. Parsing helpers throw NumberFormatException on non-numeric input.
 */
package cn.ralrator.alph.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboySetting;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 提供一些工具函数
 */
public class Utils {

    /**
     * 计算字符串md5值
     *
     * @param str 待加密数据
     * @return md5十六进制字符串，失败时为空串
     */
    public static String MD5(String str) {
        // A null str throws NullPointerException at getBytes; only the two checked exceptions are
        // caught, and they yield "".
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes("UTF-8"));
            byte[] byteData = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (byte bytes : byteData) {
                // Masking turns a signed byte into 0..255, so -1 becomes 255 and prints as "ff"
                // rather than a negative hex.
                int m = bytes & 0xff;
                // Single-digit values are zero-padded so that every byte gives two characters:
                // byte 0x0A gives "a", stored as "0a". The result is always 32 lowercase hex
                // characters.
                if (Integer.toHexString(m).length() == 1) {
                    sb.append("0");
                    sb.append(Integer.toHexString(m));
                } else {
                    sb.append(Integer.toHexString(m));
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void synCookies(Context context, String user) {
        // On API levels below 21 a CookieSyncManager instance is created before
        // CookieManager.getInstance is used.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // All existing cookies are cleared first, so the user cookie set next is the only one this
        // method leaves behind.
        cookieManager.removeAllCookie();

        cookieManager.setCookie(".stocks.example", "mobile.user=" + user);
    }

    public static void synX5Cookies(Context context, String user) {
        // Same steps as synCookies: an optional CookieSyncManager on old API levels, clearing all
        // cookies, then setting the single user cookie.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        cookieManager.setCookie(".stocks.example", "mobile.user=" + user);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: with
        // density 1.5, 3 dp gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dpValue * CowboySetting.DISPLAY_METRICS_DENSITY + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(float pxValue) {
        // The inverse of dip2px with the same half-up rounding: with density 2.0, 21 px gives 10.5
        // + 0.5 = 11 dp.
        return (int) (pxValue / CowboySetting.DISPLAY_METRICS_DENSITY + 0.5f);
    }

    public static boolean isStringBlank(String str) {

        // Only null or length 0 counts as blank; a string of spaces does not.
        return TextUtils.isEmpty(str);
    }

    /**
     * 设置文本显示其中几个字显示指定颜色
     *
     * @param context    上下文
     * @param str        文本
     * @param startIndex 起始位置
     * @param endIndex   终结位置
     * @param colorId    颜色资源id
     */
    public static SpannableString setTextColorByIndex(Context context, String str, int startIndex, int endIndex, int colorId) {
        SpannableString spannableString;
        // Returns null, not an empty span, for null or empty text, so callers must handle null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Out-of-range indexes fall back to the plain text with no color instead of throwing; only
        // the start < 0 and end > length bounds are checked.
        if (startIndex < 0 || endIndex > str.length()) {
            spannableString = new SpannableString(str);
        } else {
            spannableString = new SpannableString(str);
            // 设置显示指定的颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, colorId));
            // Exclusive-exclusive means characters typed at either edge later do not take the
            // color.
            spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 判断集合是否为空
     *
     * @param list 待判断集合
     * @return true or false
     */
    public static boolean isListEmpty(List<?> list) {

        return list == null || list.isEmpty();
    }

    /**
     * 返回保留两位小数的字符串，正数前加"+"
     */
    public static String formatDoubleDigit(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        BigDecimal bigDecimal = new BigDecimal(s);

        // ROUND_UP rounds away from zero: "1.231" gives "1.24" and "-1.231" gives "-1.24".
        String str = bigDecimal.setScale(2, BigDecimal.ROUND_UP).toString();

        // The sign test uses the rounded value, so "0.001" becomes 0.01 and gets "+0.01", while
        // "0" stays "0.00" with no plus.
        if (bigDecimal.setScale(2, BigDecimal.ROUND_UP).doubleValue() > 0) {

            str = "+" + str;
        }
        return str;
    }

    /**
     * 返回保留两位小数的百分比字符串，正数前加"+"
     */
    public static String formatDoubleDigitPercent(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        BigDecimal bigDecimal = new BigDecimal(s);

        // Unlike formatDoubleDigit this rounds half-up: "12.345" gives "+12.35%", and "-0.004"
        // rounds to "0.00%" with no sign.
        String str = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();

        if (bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() > 0) {

            str = "+" + str;
        }
        str = str + "%";
        return str;
    }

    /**
     * 获取字体最佳大小
     * @param str
     * @param width
     * @return
     */
    public static int getTextSize(String str, float width) {
        Paint paint = new Paint();
        // The pre-increment makes 4 dp the first size tried; the loop stops at the first size
        // whose measured width exceeds width, or at 20 dp.
        int a = 3;
        // Two extra characters are measured along with str, so the chosen size leaves that much
        // extra room.
        String s = "测试" + str;
        do {
            a++;
            paint.setTextSize(Utils.dip2px(a));
        } while (paint.measureText(s) <= width && a < 20);
        // Returns pixels, not dp: if the text fits up to 9 dp and overflows at 10, the result is
        // dip2px(10).
        return dip2px(a);
    }

    public static boolean isPdfFile(String fileName) {
        // The match ignores case, so "A.PDF" counts; a null name throws NullPointerException.
        return fileName.toLowerCase().endsWith(".pdf");
    }

    /**
     * 根据涨跌改变文字颜色
     */
    public static int formatStockColorByValue(Context context, String s) {
        int color;
        color = ContextCompat.getColor(context, R.color.stock_balance);
        // "--" is treated as no data and keeps the balance color instead of reaching BigDecimal.
        if (!TextUtils.isEmpty(s) && !"--".equals(s)) {
            BigDecimal bigDecimal = new BigDecimal(s);
            // Rounding away from zero first means "0.001" becomes 0.01 and takes the up color;
            // only a value that is exactly zero gets balance.
            double value = bigDecimal.setScale(2, BigDecimal.ROUND_UP).doubleValue();
            if (value > 0) {
                color = ContextCompat.getColor(context, R.color.stock_up);
            } else if (value == 0) {
                color = ContextCompat.getColor(context, R.color.stock_balance);
            } else {
                color = ContextCompat.getColor(context, R.color.stock_down);
            }

        }

        return color;
    }

    /**
     * 根据涨跌改变文字颜色，以1为涨跌分界
     */
    public static int formatStockColorByValue2(Context context, String s) {
        int color;
        color = ContextCompat.getColor(context, R.color.stock_balance);
        if (!TextUtils.isEmpty(s)) {
            BigDecimal bigDecimal = new BigDecimal(s);
            // The split is at 1, not 0: "1.001" rounds to 1.01 (up), "1.00" is balance and "0.999"
            // rounds up to exactly 1.00, so it is also balance. Unlike formatStockColorByValue,
            // "--" is not skipped here.
            double value = bigDecimal.setScale(2, BigDecimal.ROUND_UP).doubleValue();
            if (value > 1) {
                color = ContextCompat.getColor(context, R.color.stock_up);
            } else if (value == 1) {
                color = ContextCompat.getColor(context, R.color.stock_balance);
            } else {
                color = ContextCompat.getColor(context, R.color.stock_down);
            }

        }

        return color;
    }

    /**
     * 根据净买入涨跌改变文字颜色
     */
    public static int formatNetbuyColorByValue(Context context, String s) {
        int color;
        color = ContextCompat.getColor(context, R.color.stock_balance);
        if (!TextUtils.isEmpty(s)) {
            BigDecimal bigDecimal = new BigDecimal(s);
            // Zero takes the up color, like positive values; only negatives take stock_down.
            double value = bigDecimal.setScale(2, BigDecimal.ROUND_UP).doubleValue();
            if (value > 0) {
                color = ContextCompat.getColor(context, R.color.stock_up);
            } else if (value == 0) {
                color = ContextCompat.getColor(context, R.color.stock_up);
            } else {
                color = ContextCompat.getColor(context, R.color.stock_down);
            }

        }

        return color;
    }

    /**
     * 根据status返回对应状态
     */
    public static String formatStockStatus(String str) {
        // "--" is returned for empty input and for any code not listed below.
        String result = "--";
        if (TextUtils.isEmpty(str)) {
            return result;
        }
        if ("103".equals(str)) {
            result = "正常";
        } else if ("2".equals(str)) {
            result = "停牌";
        } else if ("902".equals(str)) {
            result = "已退市";

        } else if ("104".equals(str)) {
            result = "未上市";

        } else if ("-2".equals(str)) {
            result = "未开盘";

        } else if ("-1".equals(str)) {
            result = "集合竞价";
        }
        return result;
    }

    /**
     * 获取基础颜色值
     */
    public static int getBaseColor(Context context, String str) {
        int color = ContextCompat.getColor(context, R.color.color1222222);
        if (!TextUtils.isEmpty(str)) {
            // Bands of 20 over 0..100; values below 0 or above 100 match no branch and keep the
            // default color.
            double tag = Double.parseDouble(str);
            if (tag >= 0 && tag < 20) {
                color = ContextCompat.getColor(context, R.color.color06813e);

            } else if (tag >= 20 && tag < 40) {
                color = ContextCompat.getColor(context, R.color.stock_down);

            } else if (tag >= 40 && tag < 60) {
                color = ContextCompat.getColor(context, R.color.color1222222);

            } else if (tag >= 60 && tag < 80) {
                color = ContextCompat.getColor(context, R.color.colorff5252);

            } else if (tag >= 80 && tag <= 100) {
                color = ContextCompat.getColor(context, R.color.stock_up);

            }

        }
        return color;
    }

    /**
     * 获取颜色值
     */
    public static int getTextColor(Context context, String str) {
        int color = ContextCompat.getColor(context, R.color.color1222222);
        if (!TextUtils.isEmpty(str)) {
            double tag = Double.parseDouble(str);
            // Bands of 1 over 0..5; a value of exactly 1 matches this first branch, so the second
            // band covers only values above 1 and below 2.
            if (tag >= 0 && tag <= 1) {
                color = ContextCompat.getColor(context, R.color.color06813e);

            } else if (tag >= 1 && tag < 2) {
                color = ContextCompat.getColor(context, R.color.stock_down);

            } else if (tag >= 2 && tag < 3) {
                color = ContextCompat.getColor(context, R.color.color1222222);

            } else if (tag >= 3 && tag < 4) {
                color = ContextCompat.getColor(context, R.color.colorff5252);

            } else if (tag >= 4 && tag <= 5) {
                color = ContextCompat.getColor(context, R.color.stock_up);

            }

        }
        return color;
    }

    /**
     * 获取基础评级颜色
     */
    public static int getColor(Context context, String isRating) {
        int color = ContextCompat.getColor(context, R.color.color1222222);

        if (!TextUtils.isEmpty(isRating)) {
            // "0" and "3" keep the default color, "1" and "2" use stock_down, and any other
            // non-empty string falls to stock_up.
            if (isRating.equals("0") || isRating.equals("3")) {
                color = ContextCompat.getColor(context, R.color.color1222222);
            } else if (isRating.equals("1") || isRating.equals("2")) {
                color = ContextCompat.getColor(context, R.color.stock_down);
            } else {
                color = ContextCompat.getColor(context, R.color.stock_up);
            }

        }
        return color;
    }

    /**
     * 设置TextView的Style
     *
     * @param textView
     * @param start
     * @param end
     * @param colors
     */
    public static void setTextStyle(TextView textView, ArrayList<Integer> start, ArrayList<Integer> end, ArrayList<Integer> colors) {
        // Spans are laid over the trimmed text, so start and end indexes must count from its first
        // non-blank character.
        String key = textView.getText().toString().trim();
        SpannableString spannableString = new SpannableString(key);
        // start, end and colors are parallel lists read by the same index i, so end and colors
        // need at least as many entries as start; colors holds color ints, not resource ids.
        for (int i = 0; i < start.size(); i++) {
            spannableString.setSpan(new ForegroundColorSpan(colors.get(i)), start.get(i),
                    end.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * 检查手机上是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for basic package info only; every installed package is scanned for one
        // exact name.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查手机上是否安装了QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Either of two package names counts, compared ignoring case.
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        String apiKey = null;
        // Null is returned for null arguments, for a missing meta-data bundle or key, and when the
        // package lookup fails, so callers get no exception.
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                // Bundle.getString returns null when the key maps to a non-String value, such as
                // meta-data declared as a number.
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("====", "error " + e.getMessage());
        }
        return apiKey;
    }

    public static int checkColor(double curValue, double refValue) {
        int result;
        // Three outcomes: above refValue gives the first constant, below it gives the second, and
        // equal gives the third. A NaN on either side is neither greater nor less, so it takes the
        // last branch.
        if (curValue > refValue) {

            result = 0xFFFF413F;
        } else if (curValue < refValue) {
            result = 0xFF27BD6B;
        } else {
            result = 0xFF000000;
        }
        return result;
    }

}
