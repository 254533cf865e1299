// Stand-in for the AdPopcorn offerwall tab settings (not the vendor's code): tab count, start tab, titles and types.
package com.igaworks.adpopcorn.style;

import java.io.Serializable;

public class APOfferwallTabInfo implements Serializable {

    private int tabCount;
    private int startTabIndex;
    private String[] tabTitles = new String[0];
    private int[] tabTypes = new int[0];

    public int getTabCount() {
        return tabCount;
    }

    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    public int getStartTabIndex() {
        return startTabIndex;
    }

    public void setStartTabIndex(int startTabIndex) {
        this.startTabIndex = startTabIndex;
    }

    public void setTabTitle(String... titles) {
        tabTitles = titles.clone();
    }

    /** The title of the tab at index, or "" when none was set. */
    public String getTabTitle(int index) {
        return index >= 0 && index < tabTitles.length && tabTitles[index] != null ? tabTitles[index] : "";
    }

    public void setTabType(int... types) {
        tabTypes = types.clone();
    }

    /** The type of the tab at index, or -1 when none was set. */
    public int getTabType(int index) {
        return index >= 0 && index < tabTypes.length ? tabTypes[index] : -1;
    }
}
