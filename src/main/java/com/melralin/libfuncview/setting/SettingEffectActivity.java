package com.melralin.libfuncview.setting;

/**
 * The effect store's settings screen: the same screen as SettingActivity.
 */
public class SettingEffectActivity extends SettingActivity {
}
