package com.calmeto.views.tab;

/**
 * Decides whether {@link InterceptedFragmentTabHost} may switch to a tab.
 */
public interface TabChangeInterceptor {
    boolean canTab(String tabId);

    void onTabIntercepted(String tabId);
}
