package cn.ralrator.alph;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/**
 * Test helper: one backend stand-in per Robolectric sandbox, on a free loopback port, with the app's setting
 * (alph.backend) pointed at it before the app's classes load in that sandbox, and java.vm.name set as on a phone.
 */
public final class StandInBackend {
    public static BackendStandIn server;
    private static File data;

    public static synchronized BackendStandIn start() throws IOException {
        // Only the first call in a sandbox starts a server; later calls return the same one.
        if (server == null) {
            server = new BackendStandIn();
            // A temporary copy, so answer() never changes the checked-in data folder.
            data = Files.createTempDirectory("alph-data").toFile();
            restore();
            // Port 0 lets the system pick a free port, which is then written into alph.backend.
            int port = server.start(0, data);
            System.setProperty("alph.backend", "http://127.0.0.1:" + port);
            // As on a phone: Retrofit posts its callbacks to the main looper only on Dalvik.
            System.setProperty("java.vm.name", "Dalvik");
        }
        return server;
    }

    /** Until restore(), the stand-in answers the data file name (path form, without .json) with json. */
    public static void answer(String name, String json) throws IOException {
        // Overwrites any earlier answer under the same name.
        Files.write(new File(data, name + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Puts back the data folder's own files. */
    public static synchronized void restore() throws IOException {
        // Empties the folder first, so Files.copy below never meets an existing file, and answers
        // set by answer() are dropped.
        for (File f : data.listFiles()) {
            f.delete();
        }
        // The source folder can be changed with the alph.data property.
        for (File f : new File(System.getProperty("alph.data", "stubs/backend/data")).listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
    }

    /** Runs the main looper while background tasks deliver their results. */
    public static void settle() throws InterruptedException {
        // A fixed wait of about 3 seconds (30 × 100 ms), not a wait for idle. Slower answers are
        // missed.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the text views that are shown under root. */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        // isShown requires the view and all its ancestors to be visible. Empty texts are skipped.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order, so the list follows the layout order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
