// Stand-in for InMobi `com.inmobi.ads.InMobiAdRequestStatus` (not served): why a request failed.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode { NO_FILL }

    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    /**
     * Fixed here; InMobi's message follows the status.
     */
    public String getMessage() {
        return "Ad request successful but no ad served.";
    }
}
