package cn.ralrator.alph;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/**
 * Test helper: one backend stand-in per Robolectric sandbox, on a free loopback port, with the app's setting
 * (alph.backend) pointed at it before the app's classes load in that sandbox.
 */
final class StandInBackend {
    static BackendStandIn server;

    static synchronized BackendStandIn start() throws IOException {
        if (server == null) {
            server = new BackendStandIn();
            int port = server.start(0, new File(System.getProperty("alph.data", "stubs/backend/data")));
            System.setProperty("alph.backend", "http://127.0.0.1:" + port);
        }
        return server;
    }

    /** Runs the main looper while background tasks deliver their results. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the text views that are shown under root. */
    static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
