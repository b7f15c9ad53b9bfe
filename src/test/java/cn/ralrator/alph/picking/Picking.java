package cn.ralrator.alph.picking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.constant.CowboySetting;

/** Short routes for the stock-picking tests. */
final class Picking {

    /** Quick login through the stand-in; the session goes where the app keeps it. */
    static void login(String phone) throws Exception {
        // Request the captcha first so sentCode(phone) has a code for this phone when quicklogin
        // runs.
        post("/api/user/captcha", "{\"phoneNum\":\"" + phone + "\"}");
        String reply = post("/api/user/quicklogin", "{\"phoneNum\":\"" + phone + "\",\"captcha\":\""
                + StandInBackend.server.sentCode(phone) + "\"}");
        // response.cookie becomes the app's session id. Tests that log in reset VALID_ID
        // afterwards.
        CowboySetting.VALID_ID = JsonParser.parseString(reply).getAsJsonObject()
                .getAsJsonObject("response").get("cookie").getAsString();
    }

    private static String post(String path, String body) throws Exception {
        // The base URL comes from the alph.backend system property. If it is unset, the URL has no
        // protocol and the constructor throws MalformedURLException.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("alph.backend") + path).openConnection();
        // With output enabled, HttpURLConnection sends the body as a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a failed call fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Every activity started so far is taken off the queue; returns the last one (or null). */
    static Intent lastStarted() {
        Intent last = null;
        // Drains the whole queue so that later calls see only starts made after this one.
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    /**
     * Also drains the queue. Returns null when nothing was started.
     */
    static String started() {
        Intent i = lastStarted();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The shown view whose text is exactly text. */
    static View withText(View root, String text) {
        // Depth-first, so the first match in child order wins. Hidden views are skipped, and null
        // means no shown match.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Lays the window out again so lists bind the rows that arrived, then lists what it shows. */
    static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures at the current size with EXACTLY, so the size never changes; only bound rows
        // are refreshed.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return StandInBackend.shownTexts(root);
    }
}
