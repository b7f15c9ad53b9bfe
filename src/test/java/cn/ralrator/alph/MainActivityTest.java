/*
 * Starts MainActivity against StandInBackend and checks what a user sees right after launch: the
 * four tab titles in order, a headline text, a showing popup window and no toast.
 */
package cn.ralrator.alph;

import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.ralrator.alph.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void startsWithItsTabs() throws Exception {
        // setup() drives the activity through create, start and resume and makes it visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.settle();
        ViewGroup tabs = ((TabHost) activity.findViewById(android.R.id.tabhost)).getTabWidget();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each child of the tab widget is an indicator view that holds its title in
            // tab_textview.
            titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.tab_textview)).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "选股", "自选", "我的"), titles);
        // shownTexts skips hidden and empty text views, so this also requires the headline to be
        // visible.
        assertTrue(StandInBackend.shownTexts(activity.getWindow().getDecorView()).contains("沪指小幅收涨 消费板块表现活跃"));
        // getLatestPopupWindow gives null when no popup was ever shown, and this line then throws
        // instead of failing the assertion.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Null means no toast appeared during launch.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
