package cn.ralrator.alph;

import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.ralrator.alph.activity.MainActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void startsWithItsTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.settle();
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_textview)).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "选股", "自选", "我的"), titles);
    }
}
