/*
 * Shows the settings layout, and its back button finishes the activity, just as system back would.
 */
package com.melralin.libfuncview.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import editor.photo.grid.layout.maker.collage.collagestar.R;

/**
 * The settings screen of the store: a title and a back button.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lib_setting);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing pops only this screen and returns to the one that launched it, such as
                // the host of the sticker bar.
                finish();
            }
        });
    }
}
