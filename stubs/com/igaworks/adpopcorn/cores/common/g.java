// Stand-in for the AdPopcorn SDK's internal string table (not the vendor's code): tab titles only.
package com.igaworks.adpopcorn.cores.common;

public class g {

    private static final g instance = new g();

    public String A1 = "";
    public String B1 = "";
    public String C1 = "";
    public String D1 = "";
    public String E1 = "";

    public static g a() {
        return instance;
    }
}
