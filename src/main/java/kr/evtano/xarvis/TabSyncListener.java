/*
 * Lets a page ask its host to apply a view-mode button to the other pages.
 */
package kr.evtano.xarvis;

public interface TabSyncListener {
    void refreshOtherPages(int cateId, int buttonId);
}
