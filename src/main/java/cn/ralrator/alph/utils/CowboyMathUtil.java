/*
 * Formats numbers for display by turning them into BigDecimal values, then either rounding them to
 * a scale or dividing them by WAN (10000) or YI (100000000) and appending 万 or 亿. Most String
 * overloads return "" or "--" on blank input. They let new BigDecimal throw NumberFormatException
 * on text that is not a number. The double overloads start from the exact binary value of the
 * double, so a decimal tie such as 2.675 can round down where the String form of the same digits
 * rounds up. The only state the methods share is the two divisor constants.
 */
package cn.ralrator.alph.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.ralrator.alph.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CowboyMathUtil {
    /**
     * Divisor for the 万 unit. Every unit check uses compareTo with >= 0, so exactly 10000 already
     * takes the 万 form.
     */
    private static BigDecimal WAN = new BigDecimal(10000);
    /**
     * Divisor for the 亿 unit, checked before WAN wherever both appear.
     */
    private static BigDecimal YI = new BigDecimal(100000000);

    /**
     * Divides by WAN to decPrec places with half-up rounding and attaches no unit. For example,
     * "123456" with 2 gives 12.3456, rounded to "12.35".
     */
    public static String num2Wan(String numStr, int decPrec) {
        if (!Utils.isStringBlank(numStr)) {
            BigDecimal decNum = new BigDecimal(numStr);
            decNum=decNum.divide(WAN,decPrec,BigDecimal.ROUND_HALF_UP);
            return decNum.toString();
        }else{
            return "";
        }
    }

    public static String num2WanWith2Precision(String numStr) {
        return num2Wan(numStr ,2);
    }

    /**
     * Widening the float to double keeps its binary error, so a value that looks like an exact
     * decimal tie may round the other way.
     */
    public static String num2WanWith2Precision(float numStr) {
        BigDecimal needScaleNumStr = new BigDecimal(numStr);
        return needScaleNumStr.divide(WAN, 2, BigDecimal.ROUND_HALF_UP).toString();
    }
    public static String num2WanWith2Precision(double numStr) {
        BigDecimal needScaleNumStr = new BigDecimal(numStr);
        return needScaleNumStr.divide(WAN, 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Same as num2Wan but divides by YI, so "250000000" with 2 gives "2.50".
     */
    public static String num2Yi(String numStr, int decPrec){
        if (!Utils.isStringBlank(numStr)) {
            BigDecimal decNum = new BigDecimal(numStr);
            decNum=decNum.divide(YI,decPrec,BigDecimal.ROUND_HALF_UP);
            return decNum.toString();
        }else{
            return "";
        }
    }

    public static String num2YiWith2Precision(double numStr){
        BigDecimal decNum = new BigDecimal(numStr);
        decNum=decNum.divide(YI,2,BigDecimal.ROUND_HALF_UP);
        return decNum.toString();
    }

    /**
     * 亿元和万元单位转换
     */
    public static String num2StockQuoDisplayStr(String numStr, int decPrec){
        // Picks the unit by absolute value and checks YI first, so large values never reach the 万
        // branch. "-250000000" gives "-2.50亿", "56789" gives "5.68万" and "1234.5" gives "1234.50".
        // The unit is chosen before rounding, so "9999.5" with 0 gives "10000" with no unit.
        if (!Utils.isStringBlank(numStr)) {
            BigDecimal decNum = new BigDecimal(numStr);
            if(decNum.abs().compareTo(YI) >= 0){
                decNum=decNum.divide(YI,decPrec,BigDecimal.ROUND_HALF_UP);
                return decNum.toString() + "亿";
            }
            if(decNum.abs().compareTo(WAN) >= 0){
                decNum=decNum.divide(WAN,decPrec,BigDecimal.ROUND_HALF_UP);
                return decNum.toString() + "万";
            }
            return decNum.setScale(decPrec, BigDecimal.ROUND_HALF_UP).toString();
        }else{
            return "";
        }
    }
    public static String numFormateForQuo(String numStr){
        if (!Utils.isStringBlank(numStr)) {
            BigDecimal decNum = new BigDecimal(numStr);
            // Here the 万 form starts at 100000 and always rounds to whole numbers: "123456" gives
            // "12万", while "99999" stays "99999".
            BigDecimal temp = new BigDecimal(100000);
            if(decNum.abs().compareTo(temp) >= 0){
                decNum=decNum.divide(WAN,0,BigDecimal.ROUND_HALF_UP);
                return decNum.toString() + "万";
            }
            return decNum.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        }else{
            return "";
        }
    }

    /**
     * Compares the signed value, so negatives always fall through to plain rounding: -50000 with 2
     * gives "-50000.00".
     */
    public static String num2StockQuoDisplayStr(double numStr, int decPrec){
        BigDecimal decNum = new BigDecimal(numStr);
        if(decNum.compareTo(YI) >= 0){
            decNum=decNum.divide(YI,decPrec,BigDecimal.ROUND_HALF_UP);
            return decNum.toString() + "亿";
        }
        if(decNum.compareTo(WAN) >= 0){
            decNum=decNum.divide(WAN,decPrec,BigDecimal.ROUND_HALF_UP);
            return decNum.toString() + "万";
        }
        return decNum.setScale(decPrec, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String numDisplay(String numStr, int decPrec){
        if (!Utils.isStringBlank(numStr)) {
            // Goes through Double.parseDouble and new BigDecimal(double), so digits beyond what a
            // double holds are lost before rounding. Values below WAN get the 元 suffix, so
            // "1234.5" with 2 gives "1234.50元".
            BigDecimal decNum = new BigDecimal(Double.parseDouble(numStr));
            if(decNum.abs().compareTo(YI) >= 0){
                decNum=decNum.divide(YI,decPrec,BigDecimal.ROUND_HALF_UP);
                return decNum.toString() + "亿";
            }
            if(decNum.abs().compareTo(WAN) >= 0){
                decNum=decNum.divide(WAN,decPrec,BigDecimal.ROUND_HALF_UP);
                return decNum.toString() + "万";
            }
            return decNum.setScale(decPrec, BigDecimal.ROUND_HALF_UP).toString()+"元";
        }else{
            return "--";
        }
    }
    public static String num2formate(double numStr,int decPrec){
        BigDecimal decNum = new BigDecimal(numStr);
       // At or above 10000 it keeps one fewer decimal. With decPrec 2, 12345.678 gives "12345.7"
       // while 123.456 gives "123.46".
       if(decNum.compareTo(new BigDecimal(10000)) >= 0){
           return decNum.setScale(decPrec - 1, BigDecimal.ROUND_HALF_UP).toString();
       }else{
           return decNum.setScale(decPrec, BigDecimal.ROUND_HALF_UP).toString();
       }
    }

    public static String numToDisplay(double numStr,int decPrec){
        BigDecimal decNum = new BigDecimal(numStr);
        if(decNum.abs().compareTo(YI) >= 0){
            decNum=decNum.divide(YI,decPrec,BigDecimal.ROUND_HALF_UP);
            return decNum.toString() + "亿";
        }
        if(decNum.abs().compareTo(WAN) >= 0){

            decNum=decNum.divide(WAN,decPrec,BigDecimal.ROUND_HALF_UP);
            return decNum.toString() + "万";
        }
        // Below WAN the scale is fixed at 2 whatever decPrec is, and decimal() depends on this.
        return decNum.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String numToTreeMap(double numStr,int decPrec){

        // Works on the magnitude and adds the sign text itself, so with 2, 12345 gives "+1.23万"
        // and -12345 gives "-1.23万".
        BigDecimal decNum = new BigDecimal(Math.abs(numStr));
        if(decNum.compareTo(YI) >= 0){
            decNum=decNum.divide(YI,decPrec,BigDecimal.ROUND_HALF_UP);
            if(numStr>0){
              return "+"+decNum.toString() + "亿";
            }
            return "-"+decNum.toString() + "亿";
        }
        if(decNum.compareTo(WAN) >= 0){

            decNum=decNum.divide(WAN,decPrec,BigDecimal.ROUND_HALF_UP);
            if(numStr>0){
                return "+"+decNum.toString() + "万";
            }
            return "-"+decNum.toString() + "万";

        }


        // For small values the sign comes from the original double, so -0.004 shows as "-0.00".
        // Only an exact zero returns the unsigned "0.00".
        if(numStr>0){
            return "+" +decNum.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
        if(numStr<0){
            return "-" +decNum.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }

        return decNum.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 亿和万转换，不足万时向上取整
     */
    public static String personNumToDisplay(double numStr,int decPrec){
        BigDecimal decNum = new BigDecimal(numStr);
        if(decNum.abs().compareTo(YI) >= 0){
            decNum=decNum.divide(YI,decPrec,BigDecimal.ROUND_HALF_UP);
            return decNum.toString() + "亿";
        }
        if(decNum.abs().compareTo(WAN) >= 0){

            decNum=decNum.divide(WAN,decPrec,BigDecimal.ROUND_HALF_UP);
            return decNum.toString() + "万";
        }
        // ROUND_UP rounds away from zero, so 12.1 gives "13" and -12.1 gives "-13".
        return decNum.setScale(0, BigDecimal.ROUND_UP).toString()+"";
    }
    public static String stringNumToDisplay(String value,int decPrec){
        // TextUtils.isEmpty only catches null and "", so whitespace-only text reaches new
        // BigDecimal and throws NumberFormatException.
        if(TextUtils.isEmpty(value)){
            return "--";
        }
        BigDecimal decNum = new BigDecimal(value);
        if(decNum.abs().compareTo(YI) >= 0){
            decNum=decNum.divide(YI,decPrec,BigDecimal.ROUND_HALF_UP);
            return decNum.toString() + "亿";
        }
        if(decNum.abs().compareTo(WAN) >= 0){

            decNum=decNum.divide(WAN,decPrec,BigDecimal.ROUND_HALF_UP);
            return decNum.toString() + "万";
        }
        return decNum.setScale(0, BigDecimal.ROUND_UP).toString();
    }

    public static String formatDoubleDigit(double digit){
        BigDecimal decNum = new BigDecimal(digit);
        String ret = decNum.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        // The plus sign depends on the rounded value, so 0.004 prints "0.00" with no sign and 1.5
        // prints "+1.50". Negatives keep the minus that toString already gives them.
        if(decNum.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() > 0){
            ret = "+"+ret;
        }
        return ret;
    }

    public static double strToDouble(String numStr){
        // Empty input maps to 0 instead of an error. "3.14159" becomes 3.14.
        if(TextUtils.isEmpty(numStr)){
            return 0;
        }
        BigDecimal decNum = new BigDecimal(numStr);
        return decNum.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static float strToFloat(String numStr){
        if(TextUtils.isEmpty(numStr)){
            return 0;
        }
        BigDecimal decNum = new BigDecimal(numStr);
        return decNum.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }



    /**
     * Compares the signed value, so any negative number returns "".
     */
    public static String getUint(double num){
        BigDecimal decNum = new BigDecimal(num);
        if(decNum.compareTo(YI) >= 0){
            return "亿";
        }
        if(decNum.compareTo(WAN) >= 0){
            return "万";
        }
        return "";
    }

    public static String num2formate2(double num,int decPrec){
        BigDecimal decNum = new BigDecimal(num);
        return decNum.setScale(decPrec, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String stringNum2formate(String string,int decPrec){
        if(!TextUtils.isEmpty(string)){
            BigDecimal decNum = new BigDecimal(string);
            // A negative decPrec is replaced by 2 instead of being passed to setScale.
            if(decPrec < 0){
                return decNum.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            }else{
                return decNum.setScale(decPrec, BigDecimal.ROUND_HALF_UP).toString();
            }
        }else{
            return "--";
        }
    }

    public static String formatNum2String2Precision(String numStr) {
        return stringNum2formate(numStr ,2);
    }
    public static String formatNum2String2Precision(double numStr) {
        return num2formate2(numStr, 2);
    }

    /**
     * 小数转百分比
     */
    public static String num2percenage(double percentage){
        // The percent pattern multiplies by 100 before formatting, and DecimalFormat rounds
        // half-even by default, so 0.1234 gives "12.34%".
        return new DecimalFormat("#0.00%").format(percentage);
    }

    /**
     * Uses the same thresholds as num2StockQuoDisplayStr but returns the scaled number with no
     * unit. Blank input gives "--".
     */
    public static String num2NetCap(String numStr, int decPrec){
        if (!Utils.isStringBlank(numStr)) {
            BigDecimal decNum = new BigDecimal(numStr);
            if(decNum.abs().compareTo(YI) >= 0){
                decNum=decNum.divide(YI,decPrec,BigDecimal.ROUND_HALF_UP);
                return decNum.toString();
            }
            if(decNum.abs().compareTo(WAN) >= 0){
                decNum=decNum.divide(WAN,decPrec,BigDecimal.ROUND_HALF_UP);
                return decNum.toString();
            }
            return decNum.setScale(decPrec, BigDecimal.ROUND_HALF_UP).toString();
        }else{
            return "--";
        }
    }


    public static String getNetCapUnit(String numStr) {
        if (!Utils.isStringBlank(numStr)) {
            BigDecimal decNum = new BigDecimal(numStr);
            // Returns 亿 when the absolute value is at least WAN and 万 otherwise. Blank input gives
            // "".
            if (decNum.abs().compareTo(WAN) >= 0) {
                return "亿";
            }
            return "万";
        }else{
            return "";
        }
    }

    public static String getPriceUint(String numStr) {
        if (!Utils.isStringBlank(numStr)) {
            // The magnitude is taken through a double, so only the size of the value chooses
            // between 亿, 万 and 元.
            BigDecimal decNum = new BigDecimal(Math.abs(Double.parseDouble(numStr)));
            if (decNum.abs().compareTo(YI) >= 0) {
                return "亿";
            }
            if (decNum.abs().compareTo(WAN) >= 0) {
                return "万";
            }
            return "元";
        } else {
            return "";
        }
    }


    /**
     * 涨跌幅显示
     * */
    public static String num2Rate(String numStr, int decPrec){

        if (!Utils.isStringBlank(numStr)) {
            BigDecimal decNum = new BigDecimal(numStr);
            // The input is treated as a percentage figure already. It is only rounded and given a
            // % sign, so "1.236" with 2 gives "1.24%".
            decNum=decNum.setScale(decPrec, BigDecimal.ROUND_HALF_UP);
            return decNum.toString()+"%";
        }else{
            return "--";
        }
    }
    /**
     * 小数转百分比,精确到小数点后2位
     */
    public static String num2percent(double percentage){
        BigDecimal decNum =  new BigDecimal(percentage);
        decNum =decNum.setScale(2,BigDecimal.ROUND_HALF_UP);
        String br= decNum.toString();
        // If rounding would show zero, the unrounded double is returned instead so that tiny
        // values stay visible: 0.001 gives "0.001", while 0.456 gives "0.46".
        if("0.00".equals(br)){
            return String.valueOf(percentage);
        }else{
            return br;
        }
    }

    /**
     * 按传入精度 pre 四舍五入（ROUND_HALF_UP），空串返回 ""
     */
    public static String getStrByPrecisionUp(String num,int pre) {
        if(Utils.isStringBlank(num)){
            return "";
        }
        return new BigDecimal(num).setScale(pre, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String getStrByPrecisionUp(double num,int pre) {
        return new BigDecimal(num).setScale(pre, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Rounds the same way as getStrByPrecisionUp(String, int), but blank input gives "--" instead
     * of "".
     */
    public static String getStrUp(String num,int pre){
        if (!Utils.isStringBlank(num)) {
            BigDecimal decNum = new BigDecimal(num);
            decNum=decNum.setScale(pre, BigDecimal.ROUND_HALF_UP);
            return decNum.toString();
        }else{
            return "--";
        }
    }

    //按亿/万换算后保留指定小数位数，不带单位
    public static double numSplit(double numStr, int decPrec){
        // The unit is dropped, so 150000000 and 15000 both give 1.5. Negatives are never scaled
        // because the comparison is signed.
        BigDecimal decNum = new BigDecimal(numStr);
        if(decNum.compareTo(YI) >= 0){
            decNum=decNum.divide(YI,decPrec,BigDecimal.ROUND_HALF_UP);
            return decNum.doubleValue();
        }
        if(decNum.compareTo(WAN) >= 0){
            decNum=decNum.divide(WAN,decPrec,BigDecimal.ROUND_HALF_UP);
            return decNum.doubleValue();
        }
        return decNum.setScale(decPrec, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    public static String getStrByPrecision(String num,int pre,int roundType) {
        if (!Utils.isStringBlank(num)) {
            BigDecimal decNum = new BigDecimal(num);
            // roundType must be one of BigDecimal's int rounding constants. An unknown value makes
            // setScale throw IllegalArgumentException, and ROUND_UNNECESSARY throws
            // ArithmeticException whenever digits would be lost.
            decNum=decNum.setScale(pre, roundType);
            return decNum.toString();
        }else{
            return "--";
        }
    }
    /**
     * 取绝对值并换算为亿
     */
    public static String numToYi(double numStr,int decPrec){
        // The result is always a magnitude in 亿: -300000000 with 2 gives "3.00亿".
        BigDecimal decNum = Math.abs(numStr) > 0 ? new BigDecimal(Math.abs(numStr)) : new BigDecimal(-(numStr));
        decNum=decNum.divide(YI,decPrec,BigDecimal.ROUND_HALF_UP);
        return decNum.toString() + "亿";
    }
    /**
     * 判断数字整数部分的位数减一
     */
    public static int power(double numStr){
        BigDecimal decNum = new BigDecimal(numStr);
        // Scaling to two places makes toString always contain a decimal point, so indexOf never
        // returns -1. For example, 1234.5 becomes "1234.50", the point sits at index 4, and the
        // result is 3.
        decNum=decNum.setScale(2, BigDecimal.ROUND_UP);
        String s = decNum.toString();
        int i = s.indexOf(".");
        return i-1;
    }
    /**
     * 将数值缩放到个位后取两位小数
     */
    public static float decimal(double numStr){
        int power = power(numStr);
        // Dividing by 10 to the power found leaves one integer digit. numToDisplay then keeps two
        // decimals because the value is below WAN, so 1234.5 becomes 1.2345, then "1.23", then
        // 1.23f.
        double v = numStr / Math.pow(10, power);
        return Float.parseFloat(numToDisplay(v, 2));
    }

    /**
     * 根据数值进行向上取整
     */
    public static int upInt(double numStr){
        BigDecimal decNum = new BigDecimal(numStr);
        // ROUND_UP moves away from zero, so 2.1 gives 3 and -2.1 gives -3.
        decNum = decNum.setScale(0, BigDecimal.ROUND_UP);
        return decNum.intValue();
    }


    public static String formatDoubleDigitWithSymbol(String value) {

        // Also checks the trimmed text, so whitespace-only input returns "" instead of reaching
        // new BigDecimal.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return "";
        }

        BigDecimal decNum = new BigDecimal(value);
        String ret = decNum.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        if (decNum.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() > 0) {
            ret = "+" + ret;
        }
        return ret;
    }

    public static String formatDoubleDigitPercentWithSymbol(String value) {

        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return "";
        }

        BigDecimal decNum = new BigDecimal(value);
        String ret = decNum.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        if (decNum.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() > 0) {
            ret = "+" + ret;
        }
        // The % goes after the sign and the value is not multiplied by 100, so "3.456" gives
        // "+3.46%".
        return ret + "%";
    }
    public static int getStockShowColorByRadio(Context mContext, String value) {

        try {
            // Any exception, including one from null or non-numeric text, falls to the balance
            // colour below. The sign is judged after rounding to two places, so "0.004" counts as
            // flat.
            BigDecimal decNum = new BigDecimal(value);
            double ret = decNum.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            if (ret > 0) {
                return ContextCompat.getColor(mContext, R.color.stock_up);
            } else if (ret == 0) {
                return ContextCompat.getColor(mContext, R.color.stock_balance);
            } else {
                return ContextCompat.getColor(mContext, R.color.stock_down);
            }
        } catch (Exception e) {
        }

        return ContextCompat.getColor(mContext, R.color.stock_balance);
    }
}
