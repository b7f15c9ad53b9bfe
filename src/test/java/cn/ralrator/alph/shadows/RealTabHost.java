package cn.ralrator.alph.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets TabHost run its own code (Robolectric's shadow keeps the indicators on the host and ignores clearAllTabs). */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
