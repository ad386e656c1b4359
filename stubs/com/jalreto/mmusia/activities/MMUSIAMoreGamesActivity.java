// Stand-in for the publisher's cross-promotion module MMUSIA (com.jalreto.mmusia), which is not in this build.
package com.jalreto.mmusia.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The "more games" page: a plain page saying what it stands for. Back closes it.
 */
public class MMUSIAMoreGamesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView t = new TextView(this);
        t.setText("More games: stand-in for the publisher's catalogue (MMUSIA)");
        setContentView(t);
    }
}
