package com.module.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsaria.visiontracker.R;

/**
 * Asks before leaving the app: yes closes every screen of the app, no returns to the home screen.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // finishAffinity closes this screen and every screen below it in the task that shares its
        // affinity.
        findViewById(R.id.tvExitYes).setOnClickListener(v -> finishAffinity());
        // Only this screen closes, so the screen that opened it shows again.
        findViewById(R.id.tvExitNo).setOnClickListener(v -> finish());
    }
}
