/*
 * Launches MainActivity with native graphics, waits for background replies, then draws the decor
 * view into a bitmap and gathers its shown texts. A popup window is not part of the decor view, so
 * when one is showing it is measured, laid out and drawn centred over the same bitmap, and its
 * texts are appended after the window's.
 */
package cn.ralrator.alph;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import cn.ralrator.alph.activity.MainActivity;

/**
 * The start command (README): boots the app against the backend stand-in, starts the launcher
 * activity, and leaves what it shows in target/start/ (main.png and texts.txt).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void backend() throws Exception {
        // Must run before MainActivity is built, so the alph.backend property already points at
        // the local server when the app starts.
        StandInBackend.start();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper for about three seconds (30 rounds of 100 ms), so replies arrive
        // before anything is drawn.
        StandInBackend.settle();
        View root = activity.getWindow().getDecorView();
        File out = new File("target/start");
        out.mkdirs();
        // Sized from the decor view as setup() laid it out; Bitmap.createBitmap throws if either
        // size is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        List<String> texts = StandInBackend.shownTexts(root);
        // Taken from the shadow application because root.draw never reaches the popup's own
        // window.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            View content = popup.getContentView();
            // AT_MOST caps the popup at the window's size while letting it wrap its content.
            content.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
            // Centres the popup: a 1080-wide window with an 800-wide popup shifts it by 140. This
            // comes after root.draw, so only the popup is shifted.
            canvas.translate((root.getWidth() - content.getWidth()) / 2f, (root.getHeight() - content.getHeight()) / 2f);
            content.draw(canvas);
            texts.addAll(StandInBackend.shownTexts(content));
        }
        try (OutputStream png = new FileOutputStream(new File(out, "main.png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        Files.write(new File(out, "texts.txt").toPath(),
                String.join("\n", texts).getBytes(StandardCharsets.UTF_8));
    }
}
