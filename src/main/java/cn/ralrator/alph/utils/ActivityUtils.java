/*
 * Opens a URL in the PDF screen or the web view screen, passing the title and a statistics tag as
 * extras. MobileUtils.setWebIntent builds the same intent for push messages, but with a fixed
 * "PUSH" tag.
 */
package cn.ralrator.alph.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.ralrator.alph.activity.PdfActivity;
import cn.ralrator.alph.activity.WebViewActivity;

public class ActivityUtils {

    /**
     * PDF地址打开PdfActivity(可带音频)，其余地址打开WebViewActivity
     */
    public static void skipActivity(Context context, String url, String audioUrl, String title, String statistics) {
        // Does nothing without a context or with an empty URL.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        // The choice depends only on how the URL path ends, so a query string after ".pdf" still
        // selects the PDF screen.
        if (MobileUtils.isPdfUrl(url)) {
            intent.setClass(context, PdfActivity.class);
            intent.putExtra(PdfActivity.PDF_AUDIO, audioUrl);
        } else {
            intent.setClass(context, WebViewActivity.class);
        }
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("statistics", statistics);
        context.startActivity(intent);
    }
}
