/*
 * Follows navigation the way the platform would. started idles the main looper, takes the next
 * queued start intent from the shadow application and checks its target class. open builds that
 * activity from the same intent and waits for its replies. texts and withText search the decor
 * view's shown text views.
 */
package cn.ralrator.alph.features;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import cn.ralrator.alph.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Opens the screen a JumpEnum call (or a click) asked for, the way Android would. */
final class Screens {

    static Intent started(Class<? extends Activity> screen) {
        // Idling first lets starts that were posted to the main looper reach the queue before it
        // is read.
        ShadowLooper.idleMainLooper();
        // This removes the intent from the queue, so successive calls check successive starts, and
        // an earlier unrelated start makes the assertion below fail.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        // Built with the started intent so its extras reach the new screen.
        T activity = Robolectric.buildActivity(screen, started(screen)).setup().get();
        StandInBackend.settle();
        return activity;
    }

    static List<String> texts(Activity activity) {
        return StandInBackend.shownTexts(activity.getWindow().getDecorView());
    }

    static View withText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        return view;
    }

    private static View find(View root, String text) {
        // Matches only the whole text exactly, and only on a shown view.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first in child order: the first matching view wins.
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; withText turns that into an assertion failure.
        return null;
    }
}
