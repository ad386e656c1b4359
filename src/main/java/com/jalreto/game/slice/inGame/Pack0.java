/*
 * Reads level data from pack files, caching each pack once it is read, and turns a level's stored
 * floats into triangles and polygons resized through a Shape.Redim. Each level lookup goes through
 * getDataLvl, which remaps the level number for pack 0, bounds-checks it and returns null when the
 * pack or level is absent. The calc methods instead derive counts of balls, metal pieces and
 * obstacles from the pack and level numbers and pass them to Shape to build a layout.
 */
package com.jalreto.game.slice.inGame;

import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.lib.geom.MTriangle;
import com.jalreto.game.lib.geom.Shape;
import com.jalreto.game.slice.inGame.data.DataFile;
import com.jalreto.game.slice.inGame.data.DataLvl;

import java.io.IOException;

public class Pack0 {

    /**
     * Cache of 20 pack slots; a slot stays null until getPack reads that pack.
     */
    static DataLvl[][] packs = new DataLvl[20][];

    public static int nPacks() {
        return packs.length;
    }

    // Maps the played level order of pack 0 to the level's index in the pack file
    static int lvl(int pack, int lvl) {
        // The table is rebuilt on every call. Slot 0 is never set, so level 0 maps to 0, and for
        // pack 0 a level outside 0..99 throws ArrayIndexOutOfBoundsException; other packs return
        // lvl unchanged.
        int[] index = new int[100];
        index[1] = 20;
        index[2] = 24;
        index[3] = 4;
        index[4] = 36;
        index[5] = 68;
        index[6] = 17;
        index[7] = 8;
        index[8] = 30;
        index[9] = 44;
        index[10] = 49;
        index[11] = 21;
        index[12] = 22;
        index[13] = 28;
        index[14] = 60;
        index[15] = 76;
        index[16] = 88;
        index[17] = 96;
        index[18] = 16;
        index[19] = 40;
        index[20] = 54;
        index[21] = 12;
        index[22] = 25;
        index[23] = 33;
        index[24] = 39;
        index[25] = 67;
        index[26] = 70;
        index[27] = 81;
        index[28] = 84;
        index[29] = 1;
        index[30] = 2;
        index[31] = 9;
        index[32] = 23;
        index[33] = 35;
        index[34] = 37;
        index[35] = 56;
        index[36] = 97;
        index[37] = 29;
        index[38] = 32;
        index[39] = 52;
        index[40] = 57;
        index[41] = 61;
        index[42] = 73;
        index[43] = 77;
        index[44] = 5;
        index[45] = 6;
        index[46] = 7;
        index[47] = 14;
        index[48] = 18;
        index[49] = 19;
        index[50] = 51;
        index[51] = 64;
        index[52] = 71;
        index[53] = 72;
        index[54] = 38;
        index[55] = 45;
        index[56] = 66;
        index[57] = 87;
        index[58] = 50;
        index[59] = 65;
        index[60] = 53;
        index[61] = 63;
        index[62] = 93;
        index[63] = 11;
        index[64] = 13;
        index[65] = 15;
        index[66] = 47;
        index[67] = 48;
        index[68] = 82;
        index[69] = 42;
        index[70] = 43;
        index[71] = 85;
        index[72] = 10;
        index[73] = 26;
        index[74] = 41;
        index[75] = 78;
        index[76] = 31;
        index[77] = 94;
        index[78] = 69;
        index[79] = 75;
        index[80] = 80;
        index[81] = 92;
        index[82] = 99;
        index[83] = 55;
        index[84] = 74;
        index[85] = 58;
        index[86] = 59;
        index[87] = 3;
        index[88] = 34;
        index[89] = 62;
        index[90] = 27;
        index[91] = 79;
        index[92] = 86;
        index[93] = 91;
        index[94] = 95;
        index[95] = 98;
        index[96] = 89;
        index[97] = 46;
        index[98] = 83;
        index[99] = 90;

        return pack == 0 ? index[lvl] : lvl;
    }

    private static MTriangle[] float2tri(float[] ds) {
        // Six floats make one triangle, and leftover floats are dropped, so 13 floats give two
        // triangles.
        MTriangle[] t = new MTriangle[ds.length / 6];
        for (int i = 0; i < t.length; i++) {
            t[i] = new MTriangle(ds[i * 6 + 0], ds[i * 6 + 1], ds[i * 6 + 2], ds[i * 6 + 3],
                    ds[i * 6 + 4], ds[i * 6 + 5]);
        }
        return t;
    }

    public static boolean calcIsBigBall(int pack, int lvl, int ball) {
        // True only for an odd ball on an even level: ball 1 on level 4 gives (4 + 1) % 2 == 1,
        // while ball 1 on level 3 gives false.
        return ball % 2 == 1 && (lvl + ball) % 2 == 1;
    }

    public static int calcSpeed(int pack, int lvl, int ball) {
        return 4;
    }

    public static float calcAngular(int pack, int lvl, int ball, int nBall) {
        // Spreads the balls over a quarter turn: ball 1 of 4 starts at PI/8, and no ball reaches
        // PI/2.
        return (float) Math.PI / 2 * ball / nBall;
    }

    public static DataLvl[] getPack(int packnum) {
        DataLvl[] lvls = null;
        // A pack number past the cache returns null. A failed read prints the error and returns
        // null, leaving the slot empty so the next call tries the file again.
        if (packnum < packs.length) {
            if (packs[packnum] != null) {
                lvls = packs[packnum];
            } else {
                try {
                    packs[packnum] = DataFile.get("pack" + packnum + ".pack");
                    lvls = packs[packnum];
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return lvls;
    }

    public static DataLvl getDataLvl(int packnum, int lvlnum) {
        // The remap runs before the bounds check, so the check applies to the file index, not to
        // the played number.
        lvlnum = Pack0.lvl(packnum, lvlnum);
        DataLvl[] p = getPack(packnum);
        if (p != null && lvlnum >= 0 && lvlnum < p.length)
            return p[lvlnum];
        return null;
    }

    public static MTriangle[] getBalls(int packnum, int lvlnum, Shape.Redim r) {
        MTriangle[] out = null;
        DataLvl lvl = getDataLvl(packnum, lvlnum);
        if (lvl != null && lvl.balls != null) {
            out = float2tri(lvl.balls);
            // With a null Redim the triangles keep the file's coordinates.
            if (r != null) {
                int length = out.length;
                for (int i = 0; i < length; i++) {
                    MTriangle t = out[i];
                    Shape.apply(t, r);
                }
            }
        }
        return out;
    }

    public static int[] getMetal(int packnum, int lvlnum) {
        DataLvl lvl = getDataLvl(packnum, lvlnum);
        return lvl == null ? null : lvl.metal;
    }

    public static MPolygon[] getObs(int packnum, int lvlnum, Shape.Redim r) {
        MPolygon[] p;
        DataLvl lvl = getDataLvl(packnum, lvlnum);
        if (lvl == null) {
            p = null;
        } else {
            float[][] ds = lvl.obs;
            // Stored arrays come in pairs, and each pair builds one polygon; an odd last array is
            // left out.
            p = new MPolygon[ds.length / 2];
            for (int j = 0; j < ds.length / 2; j++) {
                p[j] = new MPolygon(ds[j * 2], ds[j * 2 + 1]).copy();
                Shape.apply(p[j], r);
            }
        }
        return p;
    }

    public static MPolygon get(int packnum, int lvlnum, Shape.Redim r, int marginLeft, int marginTop,
                               int width, int height) {
        MPolygon out;
        DataLvl lvl = getDataLvl(packnum, lvlnum);
        if (lvl == null) {
            out = null;
        } else {
            out = new MPolygon(lvl.PrincipalX, lvl.PrincipalY).copy();
            // The top margin is enlarged by half before resizing.
            Shape.resize(out, r, marginLeft, 1.5f * marginTop, width, height);
        }
        return out;
    }

    public static MTriangle[] calcBalls(MPolygon p, int packnum, int lvlnum) {
        int difficulty = packnum * 50 + lvlnum;
        // For pack 0 level 0 the log is negative infinity, which the int cast and max turn into
        // one ball. For pack 0 level 10, 1 + ln 10 (2.30) + 2·sin 2.4 (1.35) gives 4.65, so 4
        // balls.
        int nBilles = Math.max(1, (int) (1 + Math.log(difficulty) + Math.sin((lvlnum + 2) / 5f) * 2));
        MTriangle[] out = Shape.balls(p, nBilles);
        return out;
    }

    public static MTriangle[] calcBalls(MPolygon p, int nBalls) {
        return Shape.balls(p, nBalls);
    }

    public static int[] calcMetal(MPolygon p, int packnum, int lvlnum) {
        int difficulty = packnum * 50 + lvlnum;
        // difficulty / 16 is integer division, so any difficulty below 16 takes the log of 0 and
        // yields 0 metal pieces. Pack 1 level 0 gives ln 3 (1.10) + 2·sin 10 (−1.09), about 0.01,
        // so also 0.
        int nMetal = Math.max(0, (int) (Math.log(difficulty / 16) + Math.sin(difficulty / 5f) * 2));
        return calcMetal(p, nMetal);
    }

    public static int[] calcMetal(MPolygon p, int nMetal) {
        return Shape.metal(p, nMetal);
    }

    public static MPolygon[] calcObs(MPolygon p, int packnum, int lvlnum, MTriangle[] balls) {
        int nLvl = lvlnum + packnum * 100;
        // Each term is 0 or 1, so there are 0 to 2 obstacles: level 8 gives 8 % 11 / 7 = 1 plus 8
        // % 5 / 3 = 1, so 2.
        int nObs = nLvl % 11 / 7 + nLvl % 5 / 3;
        MPolygon[] polys = Shape.obstacles(p, balls, nObs);
        return polys;
    }

    public static MPolygon[] calcObs(MPolygon p, int nObs, MTriangle[] balls) {
        return Shape.obstacles(p, balls, nObs);
    }

    public static boolean getIsBigBall(int packnum, int lvlnum, int indexBall) {
        DataLvl lvl = getDataLvl(packnum, lvlnum);
        // Reads the level's stored per-ball array with no null check, so a missing level throws
        // NullPointerException, as do getSpeed and getAngular.
        return lvl.getIsBigBall[indexBall];
    }

    public static float getSpeed(int packnum, int lvlnum, int indexBall) {
        DataLvl lvl = getDataLvl(packnum, lvlnum);
        return lvl.getSpeed[indexBall];
    }

    public static float getAngular(int packnum, int lvlnum, int indexBall, int nbrBalls) {
        DataLvl lvl = getDataLvl(packnum, lvlnum);
        return lvl.getAngular[indexBall];
    }
}
