package app.ads.core;

/**
 * Size of a view ad, passed to AdNetwork.getContextView.
 */
public class AdSize {
}
