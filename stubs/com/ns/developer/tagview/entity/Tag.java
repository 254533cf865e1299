// Stand-in for the tag view library's tag (not the library's code), written from its callers
// (TagCloudLinkView and the community post screens): an id, the tag's text and whether it is chosen.
package com.ns.developer.tagview.entity;

public class Tag {
    private final int id;
    private final String tag;
    private boolean selected;

    public Tag(int id, String tag, boolean selected) {
        this.id = id;
        this.tag = tag;
        this.selected = selected;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
