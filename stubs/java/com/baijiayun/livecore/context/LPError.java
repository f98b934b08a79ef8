// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.context;

public class LPError {
    private final long code;
    private final String message;

    public LPError(long code, String message) {
        this.code = code;
        this.message = message;
    }

    public long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
