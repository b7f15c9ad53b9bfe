/*
 * Prepares the quotes tests by sending HTTP requests straight to the backend, with no UI involved.
 * login must come first: it keeps the returned cookie in CowboySetting.VALID_ID, and stocks sends
 * that value as validId for both watch and watchlist. quotesPage drives the real UI to the page,
 * and layout or texts re-lay the window so newly arrived rows are bound before they are read.
 */
package cn.ralrator.alph.quotes;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.MainActivity;
import cn.ralrator.alph.constant.CowboySetting;

/** Short routes for the quotes tests: a quick login, the watchlist as the stand-in keeps it, and the 行情 page. */
final class Quotes {

    static void login(String phone) throws Exception {
        // This request makes the server record an SMS code for the phone, which sentCode then
        // reads back.
        post("/api/user/captcha", "{\"phoneNum\":\"" + phone + "\"}");
        JsonObject r = post("/api/user/quicklogin", "{\"phoneNum\":\"" + phone + "\",\"captcha\":\""
                + StandInBackend.server.sentCode(phone) + "\"}");
        // The cookie in the response is the session id that later watchlist requests must carry.
        CowboySetting.VALID_ID = r.getAsJsonObject("response").get("cookie").getAsString();
    }

    static void watch(String code, String name) throws Exception {
        // more begins with a comma because it is appended inside the request object after validId.
        // For example, watch("600000", "X") sends
        // {"request":{"method":"addMyStock","validId":"…","stockCode":"600000","stockName":"X"}}.
        stocks("addMyStock", ",\"stockCode\":\"" + code + "\",\"stockName\":\"" + name + "\"");
    }

    static List<String> watchlist() throws Exception {
        List<String> codes = new ArrayList<>();
        // Codes keep the order of response.myStockList as the server returns it.
        for (JsonElement s : stocks("getMyStocks", "").getAsJsonObject("response").getAsJsonArray("myStockList")) {
            codes.add(s.getAsJsonObject().get("stockCode").getAsString());
        }
        return codes;
    }

    private static JsonObject stocks(String method, String more) throws Exception {
        // The body is built by string concatenation, so the values are inserted as they are.
        return post("/mobileService.php", "{\"request\":{\"method\":\"" + method + "\",\"validId\":\""
                + CowboySetting.VALID_ID + "\"" + more + "}}");
    }

    private static JsonObject post(String path, String body) throws Exception {
        // Uses the base URL that StandInBackend.start put in the alph.backend property, so the
        // backend must be started before this runs.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("alph.backend") + path).openConnection();
        // Enabling output turns the request into a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The whole reply is parsed as one JSON object.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The 行情 page under the 自选 tab, with the start's own requests (permissions) taken off the queue. */
    static MainActivity quotesPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits after each step so the replies that step triggers are delivered before the next
        // one runs.
        StandInBackend.settle();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        StandInBackend.settle();
        // Clicked directly, with none of the shown or clickable checks a user tap would make.
        main.findViewById(R.id.rb_stock_living_ways).performClick();
        StandInBackend.settle();
        layout(main);
        // Empties the queue of started activities, so later checks see only the screens the test
        // itself opens.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** Lays the window out again so lists bind the rows that arrived. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY at the current size forces a new measure and layout pass without changing the
        // size.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    static List<String> texts(Activity activity) {
        // Layout comes first, so rows that arrived since the last pass are bound before their
        // texts are read.
        layout(activity);
        return StandInBackend.shownTexts(activity.getWindow().getDecorView());
    }
}
