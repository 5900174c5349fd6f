package com.runtime.state;

/**
 * State of the running pages shared across the app.
 */
public final class PageState {

    /**
     * Page key of the tab shown now.
     */
    public static String currentTabKey;

    /**
     * The private constructor means only the static field is used, never an instance.
     */
    private PageState() {
    }
}
