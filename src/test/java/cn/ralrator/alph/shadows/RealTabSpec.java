package cn.ralrator.alph.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets TabHost.TabSpec run its own code, beside RealTabHost. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
