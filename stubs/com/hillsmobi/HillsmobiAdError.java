// Stand-in for the Hillsmobi ad SDK `com.hillsmobi.HillsmobiAdError` (not served): a load error.
package com.hillsmobi;

public class HillsmobiAdError {
    public static final int NO_FILL = 1001;

    private final int errCode;
    private final String errorMsg;

    public HillsmobiAdError(int errCode, String errorMsg) {
        this.errCode = errCode;
        this.errorMsg = errorMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
