/*
 * Stores per-level lock state, time and move counts for one pack, with one lazily loaded object
 * per pack cached in a static array. load(pack) returns the cached object if there is one.
 * Otherwise it decodes the Base64 string stored under key(pack), or builds fresh data when nothing
 * is stored or decoding fails. save() writes the arrays and the pack number in the same order
 * load() reads them.
 */
package com.jalreto.game.slice.uiNode.progression;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elrinix.Engine;
import com.jalreto.game.lib.MyInputStream;
import com.jalreto.game.lib.MyOutputStream;
import com.jalreto.game.lib.Utils;
import com.jalreto.game.slice.inGame.Pack0;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class ProgressionPack implements Serializable {

    public int[] lvlMoves;
    public boolean[] lvlLocked;
    public long[] lvlTime;
    public int pack;
    private static ProgressionPack[] packs;

    private ProgressionPack() {

    }

    private ProgressionPack(int pack) {
        this.pack = pack;
        // Fresh packs assume 100 levels, and only level 0 of pack 0 starts unlocked.
        // Progression.load() can unlock a new pack's level 0.
        int nLvl = 100;
        this.lvlLocked = new boolean[nLvl];
        this.lvlTime = new long[nLvl];
        this.lvlMoves = new int[nLvl];
        for (int i = 0; i < nLvl; i++) {
            this.lvlLocked[i] = !(i == 0 && pack == 0);
        }
    }

    public static ProgressionPack load(int pack) {

        // Packs past the current count give null instead of an object.
        if (pack >= Pack0.nPacks()) {
            return null;
        }

        if (packs == null) {
            // The cache is sized from Progression.nPack, the pack count taken when that class
            // loads.
            packs = new ProgressionPack[Progression.nPack];
        }
        if (packs[pack] == null) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Engine.getContext());
            String encoded = settings.getString(key(pack), "");
            if (encoded.equals("")) {
                packs[pack] = new ProgressionPack(pack);
                return packs[pack];
            }
            byte[] bytes;
            try {
                bytes = Utils.base64Decode(encoded);
                InputStream byteIn = new ByteArrayInputStream(bytes);
                MyInputStream input = new MyInputStream(byteIn);
                packs[pack] = new ProgressionPack();
                packs[pack].lvlLocked = input.readBoolArray();
                packs[pack].lvlTime = input.readLongArray();
                packs[pack].lvlMoves = input.readIntArray();
                // The pack number comes from the stored data, and save() uses it to pick the key.
                packs[pack].pack = input.readInt();
                input.close();
                byteIn.close();
            } catch (Exception e) {
                e.printStackTrace();
                packs[pack] = new ProgressionPack(pack);
            }
        }
        // Replaces the cached object with fresh data if any array was left null after decoding.
        if (packs[pack] == null || packs[pack].lvlLocked == null || packs[pack].lvlTime == null
                || packs[pack].lvlMoves == null) {
            packs[pack] = new ProgressionPack(pack);
        }
        return packs[pack];
    }

    public static String key(int pack) {
        // For example, pack 2 gives "progression_2", which is kept apart from Progression's single
        // "progression" key.
        return "progression_" + pack;
    }

    public void save() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        MyOutputStream out = new MyOutputStream(bytes);
        out.writeBoolArray(this.lvlLocked);
        out.writeLongArray(this.lvlTime);
        out.writeIntArray(this.lvlMoves);
        out.writeInt(this.pack);
        String encoded = Utils.base64Encode(bytes.toByteArray());
        out.close();
        bytes.close();
        SharedPreferences settings;
        settings = PreferenceManager.getDefaultSharedPreferences(Engine.getContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key(this.pack), encoded);
        editor.commit();
    }
}
