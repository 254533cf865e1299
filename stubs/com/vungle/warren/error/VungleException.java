// Stand-in for the Vungle (warren) SDK exception (not the vendor's code).
package com.vungle.warren.error;

public class VungleException extends Exception {

    public static final int NO_SERVE = 1;

    private final int exceptionCode;

    public VungleException(int exceptionCode) {
        super("Vungle error " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
