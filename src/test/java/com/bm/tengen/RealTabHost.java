package com.bm.tengen;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow replaces the tab logic and puts the tab indicators outside the TabWidget;
 * this empty shadow (named in robolectric.properties) lets the real TabHost code run instead.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for the tab specs, whose real indicator strategy TabHost.addTab needs. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
