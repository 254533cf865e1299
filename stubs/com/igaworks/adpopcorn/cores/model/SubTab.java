// Stand-in for the AdPopcorn SDK's sub tab model (not the vendor's code): a sub tab's number, which is the campaign category it shows, and title.
package com.igaworks.adpopcorn.cores.model;

public class SubTab {

    private int subTabNo;
    private String subTabTitle;

    public void setSubTabNo(int subTabNo) {
        this.subTabNo = subTabNo;
    }

    public int getCategory() {
        return subTabNo;
    }

    public void setSubTabTitle(String subTabTitle) {
        this.subTabTitle = subTabTitle;
    }

    public String getTitle() {
        return subTabTitle;
    }
}
