/*
 * Converts date text and Date objects into display strings. It uses SimpleDateFormat for parsing
 * and formatting and fixed-position substrings on "yyyy-MM-dd HH:mm:ss"-style or "yyyyMMdd"-style
 * text. Several methods compare the input with the current year or day to pick a shorter form.
 * Each call builds its own formatter, so no formatter is shared between calls. Apart from
 * getMdhmDate, the substring methods do not check length and throw StringIndexOutOfBoundsException
 * on text that is too short.
 */
package cn.ralrator.alph.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static final String FORMAT_ONE = "HH:mm";
    public static final String FORMAT_TWO = "MM-dd HH:mm";
    public static final String FORMAT_THREE = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_FOUR = "yyyy-MM-dd";


    /* SimpleDateFormat(自己定义时间类型)，format(传入的毫秒数) */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(long time, String type) {
        SimpleDateFormat format = new SimpleDateFormat(type);
        // Zero is treated as "no time" and gives "", so the epoch itself is never formatted.
        if (time == 0L) {
            return "";
        }
        return format.format(new Date(time));
    }

    public static String getMdhmDate(String date){
        if(date == null)
            return "";
        // Text shorter than a full "yyyy-MM-dd HH:mm:ss" is returned unchanged. Otherwise
        // characters 5 to 15 are kept, which is the "MM-dd HH:mm" part.
        if(date.length() < 19)
            return date;
        StringBuffer buf = new StringBuffer();
        buf.append(date.substring(5, 16));
        return buf.toString();
    }

    /*日期相减获取分钟*/

    public static long minSub(Date d1, Date d2) {
        if (d2 != null && d1 != null) {
            long l1 = d1.getTime();
            long l2 = d2.getTime();
            // Integer division truncates toward zero, so 119 seconds give 1, and a d2 earlier than
            // d1 gives a negative count. A null on either side returns 10.
            return (l2 - l1) / (60 * 1000);
        } else {
            return 10;
        }
    }

    public static long minSub(String date1, String date2) {

        // Both strings must match the pattern exactly because toDate parses strictly.
        Date d1 = toDate(date1, "yyyy-MM-dd HH:mm:ss");
        Date d2 = toDate(date2, "yyyy-MM-dd HH:mm:ss");
        long l1 = d1.getTime();
        long l2 = d2.getTime();
        return (l2 - l1) / (60 * 1000);
    }




    /**
     * 根据不同的时间显示字符串
     */
    public static String displayTime(String formatDistanceDay) {
        if (TextUtils.isEmpty(formatDistanceDay)) {
            return "";
        }
        Date d = new Date();
        SimpleDateFormat sD = new SimpleDateFormat("yyyy-MM-dd");// 当前日期
        String formatDistanceDay1 = sD.format(d);
        sD = new SimpleDateFormat("yyyy");//当前年
        String currentYear = sD.format(d);
        String sy = currentYear;
        // The year and day are compared as text against the device clock in its default time zone.
        // The input needs at least 16 characters for the substrings below.
        String forDistanceYear = formatDistanceDay.substring(0, 4);
        if (sy.equals(forDistanceYear)) {
            //同一年，不是同一天，显示 10-21 09:51,否则显示时分 09：45
            if (formatDistanceDay1.equals(formatDistanceDay.substring(0, 10))) {
                formatDistanceDay = formatDistanceDay.trim().substring(11, 16);
            } else {
                formatDistanceDay = formatDistanceDay.trim().substring(5, 16);
            }
        } else {

            //不同一年，显示 2014-10-21 09:51
            formatDistanceDay = formatDistanceDay.trim().substring(0, 16);

        }
        return formatDistanceDay;

    }


    /**
     * 根据不同的时间显示字符串
     */
    public static String displayTime(Date date) {
        // The current year and day are read before setTime because the same Calendar is then
        // reused for the argument. Reversing the order would compare the date with itself.
        Calendar calender = Calendar.getInstance();
        int currentYear = calender.get(Calendar.YEAR);
        int currentDayOfYear = calender.get(Calendar.DAY_OF_YEAR);


        calender.setTime(date);
        int year = calender.get(Calendar.YEAR);
        int dayOfYear = calender.get(Calendar.DAY_OF_YEAR);


        if (currentYear == year) {
            // The day of year is checked only after the years match, so the same calendar day in
            // another year is not shown as today.
            if (currentDayOfYear == dayOfYear) {
                SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_ONE);
                return sdf.format(date);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TWO);
                return sdf.format(date);
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_THREE);
        return sdf.format(date);

    }


    public static String showTime(String formatDistanceDay) {
        if (TextUtils.isEmpty(formatDistanceDay)) {
            return "";
        }
        Date d = new Date();
        SimpleDateFormat sD = new SimpleDateFormat("yyyy-MM-dd");// 当前日期
        String formatDistanceDay1 = sD.format(d);
        sD = new SimpleDateFormat("yyyy");//当前年
        String currentYear = sD.format(d);
        String sy = currentYear;
        String forDistanceYear = formatDistanceDay.substring(0, 4);
        if (sy.equals(forDistanceYear)) {
            //同一年，显示 11-21
            formatDistanceDay = formatDistanceDay.trim().substring(5, 10);
        } else {
            //不同一年，显示 2014-11-21
            formatDistanceDay = formatDistanceDay.trim().substring(0, 10);

        }
        return formatDistanceDay;
    }

    /**
     * 日期转换格式
     */
    public static String getCurrentTime(String date, String type) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        // The input must be in "yyyy-MM-dd HH:mm:ss" and is reformatted with the caller's pattern.
        // Empty input gives "", but unparsable input gives null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = format.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            return sdf.format(d);
        } catch (ParseException e) {
            return null;
        }
    }


    @SuppressLint("SimpleDateFormat")
    public static Date toDate(String source, String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        Date d = null;
        try {
            // Strict parsing rejects impossible dates, such as a 30th of February, instead of
            // rolling them into the next month. Any exception, including one from a null source,
            // returns null.
            sf.setLenient(false);
            d = sf.parse(source);
        } catch (Exception e) {
            return null;
        }
        return d;
    }

    public static String getYear(String date){
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        return date.substring(0, 4);
    }

    public static String getDate(String date){
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        //显示 11-21
        date = date.trim().substring(5, 10);
        return date;
    }

    /**
     * 判断时间是否比当前时间晚
     */
    public static boolean afterToday(String date){

        if (TextUtils.isEmpty(date)) {
            return false;
        }
        Date s = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean after = false;
        try {
            Date d1 = format.parse(date);
            // Compares with the current instant including the time of day, so a later time today
            // counts as after. Unparsable text leaves after as false.
            after=d1.after(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
       return after;
    }

    /**
     * 按“-”拆分，前两段分别加上“月”“日”
     */
    public static String formatDate(String date){

        if(TextUtils.isEmpty(date)){

            return "";
        }

        // Only the first two "-" segments are used, so "03-15" gives "03月15日". Text with no "-"
        // throws ArrayIndexOutOfBoundsException.
        String[] strs = date.split("-");

        return strs[0]+"月"+strs[1]+"日";

    }


    /**
     * 格式化时间（yyyy-MM-dd）
     * 若时间为今年，显示MM-dd的形式；若不是，显示yyyy-MM-dd的形式
     */
    public static String formatCurrDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String currYear = sdf.format(System.currentTimeMillis());

        // The year is the first four characters. When it matches, only the leading "yyyy-" is
        // removed, so "yyyy-MM-dd" becomes "MM-dd". Non-numeric leading text throws
        // NumberFormatException.
        int inpuYear = Integer.parseInt(getYear(date));

        if (inpuYear == Integer.parseInt(currYear)) {
            return date.substring(5);
        }

        return date;
    }

    /**
     * 将类如20160129或者2016-01-29的字符串转为2016年1月29日的形式
     */
    public static String df2Date(final String date){
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        String fstr="";
        if(date.contains("-")){
            String[] dates=date.split("-");
            // Integer.parseInt drops leading zeros, so a month "01" and a day "09" print as 1 and
            // 9. The year part is copied as written.
            int month=Integer.parseInt(dates[1]);
            int th=Integer.parseInt(dates[2]);
            fstr=dates[0]+"年"+month+"月"+th+"日";
        }else{
            String year=date.substring(0, 4);
            int month=Integer.parseInt(date.substring(4,6));
            int th=Integer.parseInt(date.substring(6,8));
            fstr=year+"年"+month+"月"+th+"日";
        }

        return fstr;
    }

    /**
     * 日期转换 20160101 --> 16/01/01
     */
    public static String dfDate(String str){
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.substring(2,4)+"/"+str.substring(4,6)+"/"+str.substring(6,8);
    }


    /**
     * 日期转换 20160101 --> 2016-01-01
     */
    public static String df3Date(String str){
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.substring(0,4)+"-"+str.substring(4,6)+"-"+str.substring(6,8);
    }


    /**
     * 日期转换 20160412102432 --> 2016-04-12 10:24
     */
    public static String df2DateTime(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Needs at least 12 characters. Seconds, if present, are dropped.
        return str.substring(0, 4) + "-" + str.substring(4, 6) + "-" + str.substring(6, 8) + " " + str.substring(8, 10) + ":" + str.substring(10, 12);
    }
}
