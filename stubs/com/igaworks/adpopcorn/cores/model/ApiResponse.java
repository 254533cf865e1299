// Stand-in for the AdPopcorn SDK's server reply (not the vendor's code): an error flag and the reply body.
package com.igaworks.adpopcorn.cores.model;

public class ApiResponse {

    private final boolean error;
    private final String result;

    public ApiResponse(boolean error, String result) {
        this.error = error;
        this.result = result;
    }

    public boolean isError() {
        return error;
    }

    public boolean isSuccess() {
        return !error;
    }

    public String getResult() {
        return result;
    }
}
