package com.melralin.snappic.adapter;

/**
 * Adapter type of the scene bar's list (the bar keeps one but never fills it).
 */
public class SceneAdapter {
}
