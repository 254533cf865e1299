// Stand-in for the SparkleMotion library page range (not the library's code): which pager pages an animation runs on.
package com.valvidor.sparklemotion;

public class Page {

    private final int first;
    private final int last;

    private Page(int first, int last) {
        this.first = first;
        this.last = last;
    }

    /** Every page of the pager. */
    public static Page allPages() {
        return new Page(0, Integer.MAX_VALUE);
    }

    public boolean contains(int pageIndex) {
        return pageIndex >= first && pageIndex <= last;
    }
}
