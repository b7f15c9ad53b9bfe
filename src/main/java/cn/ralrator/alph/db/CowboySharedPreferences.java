/*
 * Keeps one shared wrapper around a single private SharedPreferences file and offers typed get and
 * put calls keyed by the string constants below. Whichever of getInstance or getPreferences runs
 * first creates the wrapper and fixes its Context; later Context arguments are ignored. Every put
 * opens a fresh Editor and calls apply, so the value is visible to later gets at once while the
 * disk write finishes in the background.
 */
package cn.ralrator.alph.db;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrator.alph.CowboyAlphApplication;

/**
 * sharedPreferences存取
 */
public class CowboySharedPreferences {


    /**
     * File name given to getSharedPreferences; changing it starts from an empty store.
     */
    private static final String COWBOY_SHARED_PREFERENCES = "cowboy_shared_preferences";

    public static final String COWBOY_GUIDE = "cowboy_guide";
    public static final String STOCK_SIGNAL_GUIDE = "stock_signal_guide";
    public static final String STOCK_INDEX_GUIDE = "stock_index_guide";
    public static final String STOCK_REMIND_GUIDE = "stock_remind_guide";
    public static final String STOCK_KLINE_GUIDE = "stock_kline_guide";
    public static final String COWBOY_COOKIE = "cowboy_cookie";
    public static final String CBPMT = "cbpmt";
    public static final String CBSSN = "cbssn";
    public static final String CBCIM = "cbcim";
    public static final String CBCAT = "cbcat";
    public static final String CBUID = "cbuid";
    public static final String USER_NAME = "user_name";
    public static final String NICK_NAME = "nick_name";
    public static final String LOGIN_USER_HEAD_IMG = "login_user_head_img";
    public static final String USER_PHONE = "user_phone";
    public static final String USER_isRisk = "isRisk";
    public static final String USER_Authentication = "isAuthentication";
    public static final String SHOW_LETTER_TO_FRIEND = "show_letter_to_friend";
    public static final String CHAT_ID = "chat_id";
    public static final String POSITION_LINE_PRODUCT_LIVE_SHOW = "positionLineProductLive";
    public static final String KEY_SP_QUICKLY_BTN = "quicklyBtn";
    public static final String SHOW_PRIVACY_DIALOG = "showPrivacyDialog";
    public static final String SHOW_TRADER_TAB = "showTraderTab";


    /**
     * volatile so a wrapper created on one thread is seen fully built by others.
     */
    private static volatile CowboySharedPreferences sharedPreferencsSingleton;
    /**
     * Holds only the Editor of the latest put; each put replaces it before use, so no pending
     * edits carry over.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    private CowboySharedPreferences(Context context) {
        sp = context.getSharedPreferences(COWBOY_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    public static CowboySharedPreferences getInstance(Context context) {
        if (sharedPreferencsSingleton == null) {
            sharedPreferencsSingleton = new CowboySharedPreferences(context);
        }
        return sharedPreferencsSingleton;
    }

    /**
     * Uses the application context from CowboyAlphApplication, so it works where no Context is at
     * hand.
     */
    public static CowboySharedPreferences getPreferences() {
        if (sharedPreferencsSingleton == null) {
            sharedPreferencsSingleton = new CowboySharedPreferences(CowboyAlphApplication.getContext());
        }
        return sharedPreferencsSingleton;
    }

    /**
     * Behaves the same as putBoolean.
     */
    public void saveBooleanSettings(String key, boolean value) {
        editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBooleanSettings(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Returns null when the key was never stored.
     */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    /**
     * Defaults to false for a missing key.
     */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putInt(String key, int value) {
        editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * A key stored with another type makes getInt throw ClassCastException instead of returning
     * the default.
     */
    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }


}
