/*
 * Exercises the chat room of StockProductActivity against StandInBackend: showing the seeded
 * messages, sending one, switching to the views tab, and refusing to send while logged out. A
 * session is set up by requesting an SMS code, registering with the code the server reports as
 * sent, and storing the returned cookie in the static CowboySetting.VALID_ID. That field is
 * cleared after every test.
 */
package cn.ralrator.alph.content;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.StockProductActivity;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.protocol.UserCenterProtocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The product chat room (StockProductActivity → community.AlphaChatFragment, Realm stand-in) and its views tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @After
    public void loggedOut() {
        // VALID_ID is a static field, so without this reset a login from one test would carry into
        // the next.
        CowboySetting.VALID_ID = "";
    }

    private static StockProductActivity room() throws Exception {
        Intent intent = new Intent().putExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID, "");
        StockProductActivity room = Robolectric.buildActivity(StockProductActivity.class, intent).setup().get();
        StandInBackend.settle();
        return room;
    }

    /** Short route: the app's own SMS quick-login calls; the cookie is the session. */
    private static void logIn(String phone) throws Exception {
        UserCenterProtocol account = UserCenterProtocol.getInstance();
        // The code request must come first: sentCode reads back the code the server issued for
        // this phone, which register then submits.
        account.getVerificationCodeForRegister(phone, "", "4");
        CowboySetting.VALID_ID = account.register("", phone, StandInBackend.server.sentCode(phone)).getCookie();
    }

    private static List<String> texts(StockProductActivity room) {
        return StandInBackend.shownTexts(room.getWindow().getDecorView());
    }

    @Test
    public void showsTheChatAndSendsAMessage() throws Exception {
        logIn("13800000023");
        StockProductActivity room = room();
        assertTrue(texts(room).toString(), texts(room).contains("各位早上好，今天关注消费板块。"));

        EditText input = room.findViewById(R.id.chat_contentEt);
        input.setText("请问半导体还能拿吗？");
        room.findViewById(R.id.btn_submit_fb_chat).performClick();
        StandInBackend.settle();
        // The send request carries the message URL-encoded, so it is decoded before it is compared
        // with the typed text.
        assertEquals("请问半导体还能拿吗？", java.net.URLDecoder.decode(
                StandInBackend.server.lastRequest("api_chat_send").get("content").getAsString(), "UTF-8"));
        assertTrue(texts(room).toString(), texts(room).contains("请问半导体还能拿吗？"));
        // An empty input shows that the box was cleared once the send was handled.
        assertEquals("", input.getText().toString());

        // Clicking the second radio button switches to the views tab, whose content is fetched,
        // hence the settle() before reading it.
        room.findViewById(R.id.rg_stock_product_second).performClick();
        StandInBackend.settle();
        assertTrue(texts(room).toString(), texts(room).contains("午前解盘：白酒板块继续走强，贵州茅台站稳1700元。"));
    }

    @Test
    public void sendingNeedsLogin() throws Exception {
        StockProductActivity room = room();
        ((EditText) room.findViewById(R.id.chat_contentEt)).setText("你好");
        // No settle() comes before the check, so LoginActivity must be started by the click
        // itself.
        room.findViewById(R.id.btn_submit_fb_chat).performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }
}
