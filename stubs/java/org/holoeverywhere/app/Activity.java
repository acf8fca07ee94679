package org.holoeverywhere.app;

import android.support.v7.app.AppCompatActivity;

/** Stand-in for HoloEverywhere's Activity: appcompat's AppCompatActivity, under this name. */
public class Activity extends AppCompatActivity {
}
