/*
 * Pairs a network's failure message with its code; both fields are final and set once, here.
 */
package app.ads.core;

/**
 * Why a load failed: the network's message and its error code as text.
 */
public class AdFailure {
    private final String message;
    private final String code;

    public AdFailure(String message, String code) {
        this.message = message;
        this.code = code;
    }
}
