package com.melralin.frame.border;

/**
 * Listener an image frame (AssetBitmapSource) carries for whoever draws it.
 */
public interface BorderListener {
}
