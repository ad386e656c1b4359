/*
 * Keeps one shared record of which level packs are locked or finished, plus a per-pack int count,
 * stored in the default SharedPreferences as a Base64 string under one key. load() builds the
 * single instance once and later calls return the same object. It is fresh when nothing is stored,
 * decoded from the stored bytes otherwise, and fresh again when decoding fails. save() writes the
 * three arrays in the order load() reads them, so that order must stay in step in both methods.
 */
package com.jalreto.game.slice.uiNode.progression;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elrinix.Engine;
import com.jalreto.game.lib.EArrays;
import com.jalreto.game.lib.MyInputStream;
import com.jalreto.game.lib.MyOutputStream;
import com.jalreto.game.lib.Utils;
import com.jalreto.game.slice.inGame.Pack0;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class Progression implements Serializable {
    private static Progression instance;
    /**
     * The pack count is taken once, when the class loads. The constructor and the ProgressionPack
     * cache are both sized from it.
     */
    public static final int nPack = Pack0.nPacks();
    static String key = "progression";

    public boolean[] packLocked;
    public boolean[] packFinished;
    public int[] nbrLvl;

    private Progression() {
        this.packLocked = new boolean[nPack];
        this.packFinished = new boolean[nPack];
        this.nbrLvl = new int[nPack];
        for (int i = 0; i < nPack; i++) {
            // Only pack 0 starts unlocked.
            this.packLocked[i] = (i != 0);
        }
    }

    public static Progression load() {
        if (Progression.instance == null) {
            SharedPreferences settings;
            settings = PreferenceManager.getDefaultSharedPreferences(Engine.getContext());
            String encoded = settings.getString(Progression.key, "");
            // With no stored value, fresh progress is kept in memory only and is not written until
            // save() is called.
            if (encoded == "") {
                Progression.instance = new Progression();
                return Progression.instance;
            }
            byte[] bytes;
            try {
                bytes = Utils.base64Decode(encoded);
                InputStream byteIn = new ByteArrayInputStream(bytes);
                MyInputStream input = new MyInputStream(byteIn);
                Progression.instance = new Progression();
                // Reads packLocked, then packFinished, then nbrLvl, the same order save() writes
                // them.
                Progression.instance.packLocked = input.readBoolArray();
                Progression.instance.packFinished = input.readBoolArray();
                Progression.instance.nbrLvl = input.readIntArray();

                // Saved data may hold fewer packs than exist now: grow the arrays and lock the new packs
                int nPacks = Pack0.nPacks();
                int exnpack = Progression.instance.nbrLvl.length;
                if (exnpack != nPacks) {
                    Progression.instance.nbrLvl = EArrays.copyOf(Progression.instance.nbrLvl, nPacks);
                    Progression.instance.packFinished = EArrays.copyOf(Progression.instance.packFinished, nPacks);
                    Progression.instance.packLocked = EArrays.copyOf(Progression.instance.packLocked, nPacks);
                }
                for (int j = exnpack; j < nPacks; j++) {
                    Progression.instance.packLocked[j] = true;
                }

                // When the last saved pack was finished and new packs exist now, the first new
                // pack and its level 0 are unlocked. For example, with 3 packs saved and 5 now, a
                // finished pack 2 unlocks pack 3. The ProgressionPack change is only made in its
                // cache here, not saved.
                if (Progression.instance.packFinished[exnpack - 1] == true && exnpack < nPacks) {
                    Progression.instance.packLocked[exnpack] = false;
                    ProgressionPack.load(exnpack).lvlLocked[0] = false;
                }
                input.close();
                byteIn.close();
            } catch (ArrayIndexOutOfBoundsException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                Progression.instance = new Progression();
            }

        }
        return Progression.instance;
    }

    /**
     * Requires load() to have run first so that instance is set. commit() writes to storage
     * synchronously.
     */
    public static void save() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        MyOutputStream out = new MyOutputStream(bytes);
        out.writeBoolArray(instance.packLocked);
        out.writeBoolArray(instance.packFinished);
        out.writeIntArray(instance.nbrLvl);
        String encoded = Utils.base64Encode(bytes.toByteArray());
        bytes.close();
        out.close();
        SharedPreferences settings;
        settings = PreferenceManager.getDefaultSharedPreferences(Engine.getContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, encoded);
        editor.commit();
    }

}
