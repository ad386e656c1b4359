// Stand-in for the publisher's cross-promotion module MMUSIA (com.jalreto.mmusia), which is not in this build.
package com.jalreto.mmusia.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The "other games" page offered before quitting: a plain page saying what it stands for. Back
 * closes it.
 */
public class MMUSIABeforeExitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView t = new TextView(this);
        t.setText("Other games: stand-in for the publisher's games offered before quitting (MMUSIA)");
        setContentView(t);
    }
}
