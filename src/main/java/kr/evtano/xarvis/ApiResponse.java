/*
 * Status and message envelope shared by the server's JSON replies, read from keys rst and msg; the
 * handlers compare the status with fixed codes, "0" among them, and pass msg on when it signals
 * failure.
 */
package kr.evtano.xarvis;

public class ApiResponse {
    @JsonName("rst")
    public String status;
    @JsonName("msg")
    public String msg;

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
