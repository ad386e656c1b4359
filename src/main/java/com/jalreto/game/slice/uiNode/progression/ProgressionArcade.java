/*
 * Holds the highest arcade level reached. It is read from the default SharedPreferences under
 * "ArcadeMaxLvl" on construction, giving 0 when absent, and written back by save().
 */
package com.jalreto.game.slice.uiNode.progression;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elrinix.Engine;

public class ProgressionArcade {
    public int maxLvl;

    public ProgressionArcade() {
        this.maxLvl = PreferenceManager.getDefaultSharedPreferences(Engine.getContext()).getInt("ArcadeMaxLvl", 0);
    }

    public void save() {
        SharedPreferences settings;
        settings = PreferenceManager.getDefaultSharedPreferences(Engine.getContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("ArcadeMaxLvl", this.maxLvl);
        editor.commit();
    }

}
