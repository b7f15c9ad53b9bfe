/*
 * Validates a resident ID number by its format and its embedded birth date, which must not be in
 * the future. For 18-digit numbers it also checks a weighted mod-11 check character.
 */
package cn.ralrator.alph.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号码校验（15位或18位）
 */
public class IdCardUtil {

    /**
     * Weights for the first 17 digits; CHECK_CODE maps the weighted sum mod 11 to the expected
     * last character.
     */
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isIdcard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lower-case x check character pass the pattern and the comparison.
        idCard = idCard.trim().toUpperCase(Locale.ROOT);
        if (idCard.length() == 15) {
            // A 15-digit number carries a two-digit year at offset 6, read as 19xx, and has no
            // check character to verify.
            return idCard.matches("\\d{15}") && isDate("19" + idCard.substring(6, 12));
        }
        if (idCard.length() != 18 || !idCard.matches("\\d{17}[\\dX]")) {
            return false;
        }
        if (!isDate(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHT[i];
        }
        // For example, a weighted sum of 35 gives 35 % 11 = 2, so the last character must be X.
        return CHECK_CODE[sum % 11] == idCard.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as 19990230 instead of rolling them into
        // the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
