/*
 * Inflates each XML file in the layout folder by looking up its R.layout id through reflection.
 * Failures are collected rather than stopping at the first, and the single assertion lists every
 * one of them.
 */
package cn.ralrator.alph;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;

/** Every layout of the app inflates: its views exist with the attributes and resources it names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() {
        // create() alone is enough, because the activity only serves as a themed context for
        // inflation.
        android.app.Activity activity = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        // Relative path, so the test needs the module directory as its working directory.
        File[] files = new File("src/main/res/layout").listFiles();
        for (File file : files) {
            // Turns the file name into the R field name, for example "main.xml" becomes "main".
            String name = file.getName().replace(".xml", "");
            if (name.equals("stock_quota_layout")) {
                continue; // its <fragment>s need their host, StockQuotaActivity
            }
            try {
                // A file without a matching R field throws here and is reported like an inflation
                // failure.
                int id = R.layout.class.getField(name).getInt(null);
                inflater.inflate(id, new FrameLayout(activity), false);
            } catch (Throwable e) {
                // Walks to the deepest cause, because the outer exception usually only wraps it
                // and says little.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(name + ": " + cause);
            }
        }
        // The message holds one "name: cause" line per failed layout and is shown only when the
        // list is not empty.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
