/*
 * Defines the fixed tables and settings that the rest of the program reads directly: mode labels,
 * per-mode values, per-fish-type values, per-mode score goals and a per-level map grid. It has no
 * methods; the only code that runs is the static initializer, which fills MAP_DATA once, when the
 * class is first initialized. Readers need it in that state before they look at MAP_DATA. The
 * tables share three lengths: FISH_TYPE_COUNT (16) entries per fish row, five modes, and
 * LEVEL_COUNT (60) levels. Indexes into one table must match the layout of the others. Every array
 * is a public final reference whose elements any class can still overwrite, so its contents stay
 * fixed only as long as callers leave them alone.
 */
package com.syverex.app.fishing.old;

/**
 * A holder of static constants only; nothing here needs an instance. The int and String fields set
 * from literals are compile-time constants, so Java copies their values into the classes that use
 * them, and a change here reaches those classes only when they are recompiled too. Arrays are not
 * inlined this way.
 */
public class Global {
    public static final String APP_NAME = "com.zalbevo.fishingclassic";
    /**
     * The width of every per-fish table below (weight, money, radius, both offsets) and of each
     * row in FISH_SPEED and FISH_DURATION. Fish type f in mode row m is read at m * 16 + f.
     */
    public static final int FISH_TYPE_COUNT = 16;
    /**
     * The row for level l in MAP_DATA starts at l * MAP_DATA_LEN. For example, level 10 owns
     * indexes 200 through 219.
     */
    public static final int MAP_DATA_LEN = 20; //map is 20 x 60
    /**
     * Sets the number of rows in MAP_DATA and the length of each mode block in GOAL_DATA. Five
     * blocks of 60 give GOAL_DATA's 300 entries, and 60 rows of 20 give MAP_DATA's 1200.
     */
    public static final int LEVEL_COUNT = 60;
    public static final int AD_HEIGHT = 50;

    public static final String DB_NAME = "nxfishing.db";
    /**
     * An integer version number kept next to DB_NAME. Both are compile-time constants, so the
     * recompile rule on the class applies to them.
     */
    public static final int DB_VERSION = 3;

    /**
     * Runs parallel to MODE_TEXT: index i names the same mode in both arrays, with a "Mode :"
     * prefix here. For example, index 3 gives "Mode :Crazy" and "Crazy". The final keyword fixes
     * only the array reference, not its elements.
     */
    public static final String[] MODE_STATUS_TEXT = {"Mode :Easy", "Mode :Normal", "Mode :Hard", "Mode :Crazy", "Mode :Kid"};
    /**
     * Five names in the order Easy, Normal, Hard, Crazy, Kid. This is the same order as the
     * labelled blocks of GOAL_DATA, and five is also the length of HOOK_GRAVITY and the row count
     * of FISH_SPEED and FISH_DURATION.
     */
    public static final String[] MODE_TEXT = {"Easy", "Normal", "Hard", "Crazy", "Kid"};

    public static final int KEY = 128;
    /**
     * A base address string that ends in a slash, so any text a caller appends follows the last
     * path segment directly.
     */
    public static final String highScoreUrl = "http://android.gamehost.example/highscore/fishingclassic/";

    public static final int GAME_TIME = 90;

    /**
     * One value per mode, five entries to match MODE_TEXT. Paired by index, it rises from Easy 450
     * through Normal 650 and Hard 844 to Crazy 1150, while Kid, at index 4, has the lowest value,
     * 200.
     */
    public static final int[] HOOK_GRAVITY = {450, 650, 844, 1150, 200};

    /**
     * Five rows of FISH_TYPE_COUNT floats, 80 entries in all, read at row * 16 + fish. Rows 1 and
     * 2 are identical, and each entry is twice row 0. Row 3 is mostly 2.5 times row 0, except fish
     * 1 and 12, which are 20. Row 4 is half of row 0, except where row 0 holds 1, where it is 0.7.
     * Example: fish 6 in row 3 is index 54, which holds 10.
     */
    public static final float[] FISH_SPEED = {
            1, 4, 1, 2, 3, 3, 4, 2, 3, 3, 3, 2, 4, 2, 1, 1,
            2, 8, 2, 4, 6, 6, 8, 4, 6, 6, 6, 4, 8, 4, 2, 2,
            2, 8, 2, 4, 6, 6, 8, 4, 6, 6, 6, 4, 8, 4, 2, 2,
            2.5f, 20, 2.5f, 5, 7.5f, 7.5f, 10, 5, 7.5f, 7.5f, 7.5f, 5, 20, 5, 2.5f, 2.5f,
            0.7f, 2, 0.7f, 1, 1.5f, 1.5f, 2, 1, 1.5f, 1.5f, 1.5f, 1, 2, 1, 0.7f, 0.7f,
    };

    /**
     * Same 5 x 16 layout as FISH_SPEED, read at row * 16 + fish. Compared with row 0, rows 1 and 2
     * are each 50 lower, row 3 is 100 lower and row 4 is 100 higher. Example: fish 6 is 220 in row
     * 0, so index 54 (row 3) holds 120 and index 70 (row 4) holds 320.
     */
    public static final int[] FISH_DURATION = {
            300, 200, 300, 300, 280, 300, 220, 300, 280, 280, 280, 300, 200, 300, 300, 300,
            250, 150, 250, 250, 230, 250, 170, 250, 230, 230, 230, 250, 150, 250, 250, 250,
            250, 150, 250, 250, 230, 250, 170, 250, 230, 230, 230, 250, 150, 250, 250, 250,
            200, 100, 200, 200, 180, 200, 120, 200, 180, 180, 180, 200, 100, 200, 200, 200,
            400, 300, 400, 400, 380, 400, 320, 400, 380, 380, 380, 400, 300, 400, 400, 400,
    };

    /**
     * One float per fish type, 16 entries indexed by fish number, ranging from 6 for fish 0 up to
     * 12.5 for fish 2.
     */
    public static final float[] FISH_WEIGHT = {
            6, 10, 12.5f, 11, 11, 12, 12, 10,
            11, 11, 9, 11, 10, 9, 10, 12};

    /**
     * One int per fish type, 16 entries, with values from 100 (fish 0) to 300 (fish 1, 6 and 12).
     */
    public static final int[] FISH_MONEY = {
            100, 300, 150, 150, 200, 250, 300, 150,
            200, 250, 150, 200, 300, 200, 150, 150};

    /**
     * One int per fish type, 16 entries, ranging from 12 for fish 12 to 43 for fish 14. The table
     * has the same length and index order as the other per-fish arrays.
     */
    public static final int[] FISH_COLLISION_RADIUS = {
            20, 13, 16, 19, 18, 20, 28, 22,
            21, 24, 15, 24, 12, 16, 43, 36};

    /**
     * Paired with FISH_CAUGHT_OFFSSET_Y by index: fish f uses X[f] and Y[f] together, so both
     * arrays must keep 16 entries in the same order. For example, fish 11 pairs 41 with 8.
     */
    public static final int[] FISH_CAUGHT_OFFSSET_X = {25, 18, 14, 30, 21, 22, 36, 31, 34, 33, 27, 41, 16, 17, 17, 22};
    public static final int[] FISH_CAUGHT_OFFSSET_Y = {8, 18, 12, 10, 13, 12, 10, 10, 8, 18, 9, 8, 17, 20, 17, 18};

    /**
     * Five blocks of LEVEL_COUNT entries, 300 in all, in the order of the labels: Easy, Normal,
     * Hard, Crazy, Kid. Mode m, level l therefore sits at m * 60 + l. Within each block the values
     * strictly increase. The Easy and Normal blocks are identical, and so are the Hard and Crazy
     * blocks. Example: Hard is block 2, so level 2 is index 122, which holds 5150.
     */
    public static final int[] GOAL_DATA = {
            //Easy mode goals
            2050, 3500, 5000, 7100, 8650, 11100, 13900,
            16300, 19100, 22150, 25000, 28250, 32250,
            35700, 37250, 40500, 43850, 46150, 48650,
            50200, 53300, 56750, 60550, 63950, 66000,
            69800, 73850, 77700, 81950, 84500,

            89500, 93950, 98200, 102550, 105600,
            107150, 109200, 111700, 114600, 116150,

            118450, 121350, 124550, 127500, 129550,
            132700, 136400, 139950, 143450, 146000,

            149600, 153750, 157500, 160550, 162100,

            164150, 167200, 169250, 170800, 172350,
            //Normal mode goals
            2050, 3500, 5000, 7100, 8650, 11100, 13900,
            16300, 19100, 22150, 25000, 28250, 32250,
            35700, 37250, 40500, 43850, 46150, 48650,
            50200, 53300, 56750, 60550, 63950, 66000,
            69800, 73850, 77700, 81950, 84500,

            89500, 93950, 98200, 102550, 105600,
            107150, 109200, 111700, 114600, 116150,

            118450, 121350, 124550, 127500, 129550,
            132700, 136400, 139950, 143450, 146000,

            149600, 153750, 157500, 160550, 162100,
            164150, 167200, 169250, 170800, 172350,

            //Hard mode
            2100, 3600, 5150, 7300, 8900, 11400, 14250,
            16700, 19550, 22650, 25550, 28850, 32900,
            36400, 38000, 41300, 44700, 47050, 49600,
            51200, 54350, 57850, 61700, 65150, 67250,
            71100, 75200, 79100, 83400, 86000,

            91050, 95550, 99850, 104250, 107350,
            108950, 111050, 113600, 116550, 118150,

            120500, 123450, 126700, 129700, 131800,
            135000, 138750, 142350, 145900, 148500,

            152150, 156350, 160150, 163250, 164850,
            166950, 170050, 172150, 173750, 175350,

            //Crazy mode
            2100, 3600, 5150, 7300, 8900, 11400, 14250,
            16700, 19550, 22650, 25550, 28850, 32900,
            36400, 38000, 41300, 44700, 47050, 49600,
            51200, 54350, 57850, 61700, 65150, 67250,
            71100, 75200, 79100, 83400, 86000,

            91050, 95550, 99850, 104250, 107350,
            108950, 111050, 113600, 116550, 118150,

            120500, 123450, 126700, 129700, 131800,
            135000, 138750, 142350, 145900, 148500,

            152150, 156350, 160150, 163250, 164850,
            166950, 170050, 172150, 173750, 175350,

            //Kid mode
            2000, 3400, 4850, 6900, 8400, 10800, 13550,
            15900, 18650, 21650, 24450, 27650, 31600,
            35000, 36500, 39700, 43000, 45250, 47700,
            49200, 52250, 55650, 59400, 62750, 64750,
            68500, 72500, 76300, 80500, 83000,

            87950, 92350, 96550, 100850, 103850,
            105350, 107350, 109800, 112650, 114150,

            116400, 119250, 122400, 125300, 127300,
            130400, 134050, 137550, 141000, 143500,

            147050, 151150, 154850, 157850, 159350,
            161350, 164350, 166350, 167850, 169350
    };

    /**
     * Allocates 1200 ints, all zero. The static block below overwrites only some slots, so every
     * slot it skips reads 0, which is distinct from the -1 it writes elsewhere. Java runs static
     * initializers in the order they appear in the text, so this allocation must stay above the
     * block that fills it.
     */
    public static final int[] MAP_DATA = new int[MAP_DATA_LEN * LEVEL_COUNT];

    static {
        // Row r covers indexes 20r to 20r+19. Every value written stays between -1 and 15. Most
        // rows follow one shape: a run of equal values in slots 5-9, then values counting up by
        // one from slot 10, then -1 padding. In row 0, slots 0-4 are never assigned and stay 0.
        MAP_DATA[5] = 1;
        MAP_DATA[6] = 1;
        MAP_DATA[7] = 1;
        MAP_DATA[8] = 1;
        MAP_DATA[9] = 1;
        // The remaining slots 10-19 of row 0 are set to -1, so this row holds only 0, 1 and -1.
        MAP_DATA[10] = -1;

        MAP_DATA[11] = -1;
        MAP_DATA[12] = -1;
        MAP_DATA[13] = -1;
        MAP_DATA[14] = -1;
        MAP_DATA[15] = -1;
        MAP_DATA[16] = -1;

        MAP_DATA[17] = -1;
        MAP_DATA[18] = -1;
        MAP_DATA[19] = -1;

        // Row 1, at indexes 20-39: slots 5-9 hold 2, then one step up to 3 at slot 10, then -1
        // padding.
        MAP_DATA[25] = 2;
        MAP_DATA[26] = 2;
        MAP_DATA[27] = 2;
        MAP_DATA[28] = 2;

        MAP_DATA[29] = 2;
        MAP_DATA[30] = 3;
        MAP_DATA[31] = -1;
        MAP_DATA[32] = -1;
        MAP_DATA[33] = -1;
        MAP_DATA[34] = -1;

        MAP_DATA[35] = -1;
        MAP_DATA[36] = -1;
        MAP_DATA[37] = -1;

        MAP_DATA[38] = -1;
        MAP_DATA[39] = -1;

        // Row 2 repeats the shape of row 1 one value higher: 3 in slots 5-9, then 4, then padding.
        MAP_DATA[45] = 3;
        MAP_DATA[46] = 3;
        MAP_DATA[47] = 3;
        MAP_DATA[48] = 3;

        MAP_DATA[49] = 3;
        MAP_DATA[50] = 4;
        MAP_DATA[51] = -1;
        MAP_DATA[52] = -1;
        MAP_DATA[53] = -1;
        MAP_DATA[54] = -1;

        MAP_DATA[55] = -1;
        MAP_DATA[56] = -1;
        MAP_DATA[57] = -1;
        MAP_DATA[58] = -1;
        MAP_DATA[59] = -1;

        // Row 3 counts two steps after its run of 4s (5, then 6) before the padding begins at
        // index 72.
        MAP_DATA[65] = 4;
        MAP_DATA[66] = 4;
        MAP_DATA[67] = 4;
        MAP_DATA[68] = 4;

        MAP_DATA[69] = 4;
        MAP_DATA[70] = 5;
        MAP_DATA[71] = 6;
        MAP_DATA[72] = -1;
        MAP_DATA[73] = -1;
        MAP_DATA[74] = -1;

        MAP_DATA[75] = -1;
        MAP_DATA[76] = -1;
        MAP_DATA[77] = -1;
        MAP_DATA[78] = -1;
        MAP_DATA[79] = -1;

        // Row 4 breaks the counting shape: slots 0-9 all hold 10 and slots 10-19 all hold -1. Rows
        // 4, 9, 14, ..., 49 and 54-59 all have this uniform shape.
        MAP_DATA[80] = 10;
        MAP_DATA[81] = 10;
        MAP_DATA[82] = 10;
        MAP_DATA[83] = 10;
        MAP_DATA[84] = 10;
        MAP_DATA[85] = 10;
        MAP_DATA[86] = 10;
        MAP_DATA[87] = 10;
        MAP_DATA[88] = 10;
        MAP_DATA[89] = 10;

        MAP_DATA[90] = -1;
        MAP_DATA[91] = -1;
        MAP_DATA[92] = -1;
        MAP_DATA[93] = -1;
        MAP_DATA[94] = -1;
        MAP_DATA[95] = -1;
        MAP_DATA[96] = -1;
        MAP_DATA[97] = -1;
        MAP_DATA[98] = -1;
        MAP_DATA[99] = -1;

        // Row 5 counts three steps (6, 7, 8) after its run of 5s. Each row up to row 8 adds one
        // more step than the row before it.
        MAP_DATA[105] = 5;
        MAP_DATA[106] = 5;
        MAP_DATA[107] = 5;
        MAP_DATA[108] = 5;
        MAP_DATA[109] = 5;
        MAP_DATA[110] = 6;
        MAP_DATA[111] = 7;
        MAP_DATA[112] = 8;

        MAP_DATA[113] = -1;
        MAP_DATA[114] = -1;
        MAP_DATA[115] = -1;
        MAP_DATA[116] = -1;
        MAP_DATA[117] = -1;
        MAP_DATA[118] = -1;
        MAP_DATA[119] = -1;

        MAP_DATA[125] = 6;
        MAP_DATA[126] = 6;
        MAP_DATA[127] = 6;
        MAP_DATA[128] = 6;
        MAP_DATA[129] = 6;
        MAP_DATA[130] = 7;
        MAP_DATA[131] = 8;
        MAP_DATA[132] = 9;
        MAP_DATA[133] = 10;

        MAP_DATA[134] = -1;
        MAP_DATA[135] = -1;
        MAP_DATA[136] = -1;
        MAP_DATA[137] = -1;
        MAP_DATA[138] = -1;
        MAP_DATA[139] = -1;

        MAP_DATA[145] = 7;
        MAP_DATA[146] = 7;
        MAP_DATA[147] = 7;
        MAP_DATA[148] = 7;
        MAP_DATA[149] = 7;
        MAP_DATA[150] = 8;
        MAP_DATA[151] = 9;
        MAP_DATA[152] = 10;
        MAP_DATA[153] = 11;
        MAP_DATA[154] = 12;

        MAP_DATA[155] = -1;
        MAP_DATA[156] = -1;
        MAP_DATA[157] = -1;
        MAP_DATA[158] = -1;
        MAP_DATA[159] = -1;

        // Row 8 reaches 14 at index 175, leaving four -1 slots (176-179).
        MAP_DATA[165] = 8;
        MAP_DATA[166] = 8;
        MAP_DATA[167] = 8;
        MAP_DATA[168] = 8;
        MAP_DATA[169] = 8;
        MAP_DATA[170] = 9;
        MAP_DATA[171] = 10;
        MAP_DATA[172] = 11;
        MAP_DATA[173] = 12;
        MAP_DATA[174] = 13;
        MAP_DATA[175] = 14;

        MAP_DATA[176] = -1;
        MAP_DATA[177] = -1;
        MAP_DATA[178] = -1;
        MAP_DATA[179] = -1;

        // Row 9 is the second uniform row: ten 1s, then ten -1s.
        MAP_DATA[180] = 1;
        MAP_DATA[181] = 1;
        MAP_DATA[182] = 1;
        MAP_DATA[183] = 1;
        MAP_DATA[184] = 1;
        MAP_DATA[185] = 1;
        MAP_DATA[186] = 1;
        MAP_DATA[187] = 1;
        MAP_DATA[188] = 1;
        MAP_DATA[189] = 1;

        MAP_DATA[190] = -1;
        MAP_DATA[191] = -1;
        MAP_DATA[192] = -1;
        MAP_DATA[193] = -1;
        MAP_DATA[194] = -1;
        MAP_DATA[195] = -1;
        MAP_DATA[196] = -1;
        MAP_DATA[197] = -1;
        MAP_DATA[198] = -1;
        MAP_DATA[199] = -1;

        // Row 10 counts up to 15 at index 214. Index 215 is skipped and keeps its default 0, so
        // the run reads 15, 0, 1, 2 and wraps past 15 back to 0. Writing -1 or leaving out this
        // gap would change the sequence.
        MAP_DATA[205] = 10;
        MAP_DATA[206] = 10;
        MAP_DATA[207] = 10;
        MAP_DATA[208] = 10;
        MAP_DATA[209] = 10;
        MAP_DATA[210] = 11;
        MAP_DATA[211] = 12;
        MAP_DATA[212] = 13;
        MAP_DATA[213] = 14;
        MAP_DATA[214] = 15;

        // The count resumes at 1 right after the zero gap at 215, then -1 fills slots 18-19.
        MAP_DATA[216] = 1;
        MAP_DATA[217] = 2;
        MAP_DATA[218] = -1;
        MAP_DATA[219] = -1;

        MAP_DATA[225] = 11;
        MAP_DATA[226] = 11;
        MAP_DATA[227] = 11;
        MAP_DATA[228] = 11;
        MAP_DATA[229] = 11;
        MAP_DATA[230] = 12;
        MAP_DATA[231] = 13;
        MAP_DATA[232] = 14;
        MAP_DATA[233] = 15;

        // Row 11 wraps the same way: 15 at index 233, a zero gap at 234, then 1-4 and a single -1
        // at 239.
        MAP_DATA[235] = 1;
        MAP_DATA[236] = 2;
        MAP_DATA[237] = 3;
        MAP_DATA[238] = 4;
        MAP_DATA[239] = -1;

        MAP_DATA[245] = 12;
        MAP_DATA[246] = 12;
        MAP_DATA[247] = 12;
        MAP_DATA[248] = 12;
        MAP_DATA[249] = 12;
        MAP_DATA[250] = 13;
        MAP_DATA[251] = 14;
        MAP_DATA[252] = 15;

        // Row 12 has no -1 at all. After the gap at 253, its count of 1-6 runs to the end of the
        // row at 259.
        MAP_DATA[254] = 1;
        MAP_DATA[255] = 2;
        MAP_DATA[256] = 3;
        MAP_DATA[257] = 4;
        MAP_DATA[258] = 5;
        MAP_DATA[259] = 6;

        MAP_DATA[265] = 13;
        MAP_DATA[266] = 13;
        MAP_DATA[267] = 13;
        MAP_DATA[268] = 13;
        MAP_DATA[269] = 13;
        MAP_DATA[270] = 14;
        MAP_DATA[271] = 15;

        MAP_DATA[273] = 1;
        MAP_DATA[274] = 2;
        MAP_DATA[275] = 3;
        MAP_DATA[276] = 4;
        MAP_DATA[277] = 5;
        MAP_DATA[278] = 6;
        MAP_DATA[279] = 7;

        // Row 14 is uniform, with ten 2s and then ten -1s.
        MAP_DATA[280] = 2;
        MAP_DATA[281] = 2;
        MAP_DATA[282] = 2;
        MAP_DATA[283] = 2;
        MAP_DATA[284] = 2;
        MAP_DATA[285] = 2;
        MAP_DATA[286] = 2;
        MAP_DATA[287] = 2;
        MAP_DATA[288] = 2;
        MAP_DATA[289] = 2;

        MAP_DATA[290] = -1;
        MAP_DATA[291] = -1;
        MAP_DATA[292] = -1;
        MAP_DATA[293] = -1;
        MAP_DATA[294] = -1;
        MAP_DATA[295] = -1;
        MAP_DATA[296] = -1;
        MAP_DATA[297] = -1;
        MAP_DATA[298] = -1;
        MAP_DATA[299] = -1;

        // Row 15 starts its run at 14 and wraps after one step. Index 311 stays 0, and 1-8 fill
        // the rest of the row.
        MAP_DATA[305] = 14;
        MAP_DATA[306] = 14;
        MAP_DATA[307] = 14;
        MAP_DATA[308] = 14;
        MAP_DATA[309] = 14;
        MAP_DATA[310] = 15;

        MAP_DATA[312] = 1;
        MAP_DATA[313] = 2;
        MAP_DATA[314] = 3;
        MAP_DATA[315] = 4;
        MAP_DATA[316] = 5;
        MAP_DATA[317] = 6;
        MAP_DATA[318] = 7;
        MAP_DATA[319] = 8;

        // Row 16's run is 15 itself, so the wrap comes right away. Index 330 stays 0, and 1-9 fill
        // slots 11-19 with no padding.
        MAP_DATA[325] = 15;
        MAP_DATA[326] = 15;
        MAP_DATA[327] = 15;
        MAP_DATA[328] = 15;
        MAP_DATA[329] = 15;

        MAP_DATA[331] = 1;
        MAP_DATA[332] = 2;
        MAP_DATA[333] = 3;
        MAP_DATA[334] = 4;
        MAP_DATA[335] = 5;
        MAP_DATA[336] = 6;
        MAP_DATA[337] = 7;
        MAP_DATA[338] = 8;
        MAP_DATA[339] = 9;

        // From row 17 on, the counting rows also set slots 0-4, here to 1. Row 17 is then five 1s,
        // five 2s and ten -1s.
        MAP_DATA[340] = 1;
        MAP_DATA[341] = 1;
        MAP_DATA[342] = 1;
        MAP_DATA[343] = 1;
        MAP_DATA[344] = 1;
        MAP_DATA[345] = 2;
        MAP_DATA[346] = 2;
        MAP_DATA[347] = 2;
        MAP_DATA[348] = 2;
        MAP_DATA[349] = 2;

        MAP_DATA[350] = -1;
        MAP_DATA[351] = -1;
        MAP_DATA[352] = -1;
        MAP_DATA[353] = -1;
        MAP_DATA[354] = -1;
        MAP_DATA[355] = -1;
        MAP_DATA[356] = -1;
        MAP_DATA[357] = -1;
        MAP_DATA[358] = -1;
        MAP_DATA[359] = -1;

        // Row 18 has 1s in slots 0-4, 3s in slots 5-9, then 4 and nine -1s.
        MAP_DATA[360] = 1;
        MAP_DATA[361] = 1;
        MAP_DATA[362] = 1;
        MAP_DATA[363] = 1;
        MAP_DATA[364] = 1;
        MAP_DATA[365] = 3;
        MAP_DATA[366] = 3;
        MAP_DATA[367] = 3;
        MAP_DATA[368] = 3;
        MAP_DATA[369] = 3;

        MAP_DATA[370] = 4;
        MAP_DATA[371] = -1;
        MAP_DATA[372] = -1;
        MAP_DATA[373] = -1;
        MAP_DATA[374] = -1;
        MAP_DATA[375] = -1;
        MAP_DATA[376] = -1;
        MAP_DATA[377] = -1;
        MAP_DATA[378] = -1;
        MAP_DATA[379] = -1;

        // Row 19 is uniform with ten 3s.
        MAP_DATA[380] = 3;
        MAP_DATA[381] = 3;
        MAP_DATA[382] = 3;
        MAP_DATA[383] = 3;
        MAP_DATA[384] = 3;
        MAP_DATA[385] = 3;
        MAP_DATA[386] = 3;
        MAP_DATA[387] = 3;
        MAP_DATA[388] = 3;
        MAP_DATA[389] = 3;

        MAP_DATA[390] = -1;
        MAP_DATA[391] = -1;
        MAP_DATA[392] = -1;
        MAP_DATA[393] = -1;
        MAP_DATA[394] = -1;
        MAP_DATA[395] = -1;
        MAP_DATA[396] = -1;
        MAP_DATA[397] = -1;
        MAP_DATA[398] = -1;
        MAP_DATA[399] = -1;

        MAP_DATA[400] = 1;
        MAP_DATA[401] = 1;
        MAP_DATA[402] = 1;
        MAP_DATA[403] = 1;
        MAP_DATA[404] = 1;

        MAP_DATA[405] = 4;
        MAP_DATA[406] = 4;
        MAP_DATA[407] = 4;
        MAP_DATA[408] = 4;
        MAP_DATA[409] = 4;
        MAP_DATA[410] = 5;
        MAP_DATA[411] = 6;
        MAP_DATA[412] = -1;
        MAP_DATA[413] = -1;
        MAP_DATA[414] = -1;
        MAP_DATA[415] = -1;
        MAP_DATA[416] = -1;
        MAP_DATA[417] = -1;
        MAP_DATA[418] = -1;
        MAP_DATA[419] = -1;

        // Rows 20-23 keep 1s in slots 0-4, while the slot 5-9 run and the count after it grow as
        // in rows 1-8.
        MAP_DATA[420] = 1;
        MAP_DATA[421] = 1;
        MAP_DATA[422] = 1;
        MAP_DATA[423] = 1;
        MAP_DATA[424] = 1;

        MAP_DATA[425] = 5;
        MAP_DATA[426] = 5;
        MAP_DATA[427] = 5;
        MAP_DATA[428] = 5;
        MAP_DATA[429] = 5;
        MAP_DATA[430] = 6;
        MAP_DATA[431] = 7;
        MAP_DATA[432] = 8;

        MAP_DATA[433] = -1;
        MAP_DATA[434] = -1;
        MAP_DATA[435] = -1;
        MAP_DATA[436] = -1;
        MAP_DATA[437] = -1;
        MAP_DATA[438] = -1;
        MAP_DATA[439] = -1;

        MAP_DATA[440] = 1;
        MAP_DATA[441] = 1;
        MAP_DATA[442] = 1;
        MAP_DATA[443] = 1;
        MAP_DATA[444] = 1;

        MAP_DATA[445] = 6;
        MAP_DATA[446] = 6;
        MAP_DATA[447] = 6;
        MAP_DATA[448] = 6;
        MAP_DATA[449] = 6;
        MAP_DATA[450] = 7;
        MAP_DATA[451] = 8;
        MAP_DATA[452] = 9;
        MAP_DATA[453] = 10;

        MAP_DATA[454] = -1;
        MAP_DATA[455] = -1;
        MAP_DATA[456] = -1;
        MAP_DATA[457] = -1;
        MAP_DATA[458] = -1;
        MAP_DATA[459] = -1;

        MAP_DATA[460] = 1;
        MAP_DATA[461] = 1;
        MAP_DATA[462] = 1;
        MAP_DATA[463] = 1;
        MAP_DATA[464] = 1;

        MAP_DATA[465] = 7;
        MAP_DATA[466] = 7;
        MAP_DATA[467] = 7;
        MAP_DATA[468] = 7;
        MAP_DATA[469] = 7;
        MAP_DATA[470] = 8;
        MAP_DATA[471] = 9;
        MAP_DATA[472] = 10;
        MAP_DATA[473] = 11;
        MAP_DATA[474] = 12;

        MAP_DATA[475] = -1;
        MAP_DATA[476] = -1;
        MAP_DATA[477] = -1;
        MAP_DATA[478] = -1;
        MAP_DATA[479] = -1;

        // Row 24 is uniform with ten 4s.
        MAP_DATA[480] = 4;
        MAP_DATA[481] = 4;
        MAP_DATA[482] = 4;
        MAP_DATA[483] = 4;
        MAP_DATA[484] = 4;
        MAP_DATA[485] = 4;
        MAP_DATA[486] = 4;
        MAP_DATA[487] = 4;
        MAP_DATA[488] = 4;
        MAP_DATA[489] = 4;

        MAP_DATA[490] = -1;
        MAP_DATA[491] = -1;
        MAP_DATA[492] = -1;
        MAP_DATA[493] = -1;
        MAP_DATA[494] = -1;
        MAP_DATA[495] = -1;
        MAP_DATA[496] = -1;
        MAP_DATA[497] = -1;
        MAP_DATA[498] = -1;
        MAP_DATA[499] = -1;

        MAP_DATA[500] = 1;
        MAP_DATA[501] = 1;
        MAP_DATA[502] = 1;
        MAP_DATA[503] = 1;
        MAP_DATA[504] = 1;

        MAP_DATA[505] = 8;
        MAP_DATA[506] = 8;
        MAP_DATA[507] = 8;
        MAP_DATA[508] = 8;
        MAP_DATA[509] = 8;
        MAP_DATA[510] = 9;
        MAP_DATA[511] = 10;
        MAP_DATA[512] = 11;
        MAP_DATA[513] = 12;
        MAP_DATA[514] = 13;
        MAP_DATA[515] = 14;

        MAP_DATA[516] = -1;
        MAP_DATA[517] = -1;
        MAP_DATA[518] = -1;
        MAP_DATA[519] = -1;

        MAP_DATA[520] = 1;
        MAP_DATA[521] = 1;
        MAP_DATA[522] = 1;
        MAP_DATA[523] = 1;
        MAP_DATA[524] = 1;

        MAP_DATA[525] = 9;
        MAP_DATA[526] = 9;
        MAP_DATA[527] = 9;
        MAP_DATA[528] = 9;
        MAP_DATA[529] = 9;
        MAP_DATA[530] = 10;
        MAP_DATA[531] = 11;
        MAP_DATA[532] = 12;
        MAP_DATA[533] = 13;
        MAP_DATA[534] = 14;
        MAP_DATA[535] = 15;

        // Row 26 counts 10-15 (indexes 530-535). Index 536 is left 0 before the -1 padding at
        // 537-539, so the zero gap appears even though no count follows it.
        MAP_DATA[537] = -1;
        MAP_DATA[538] = -1;
        MAP_DATA[539] = -1;

        MAP_DATA[540] = 1;
        MAP_DATA[541] = 1;
        MAP_DATA[542] = 1;
        MAP_DATA[543] = 1;
        MAP_DATA[544] = 1;

        MAP_DATA[545] = 10;
        MAP_DATA[546] = 10;
        MAP_DATA[547] = 10;
        MAP_DATA[548] = 10;
        MAP_DATA[549] = 10;
        MAP_DATA[550] = 11;
        MAP_DATA[551] = 12;
        MAP_DATA[552] = 13;
        MAP_DATA[553] = 14;
        MAP_DATA[554] = 15;

        // Row 27 wraps to 0 at 555 and then counts 1 and 2 before the padding.
        MAP_DATA[556] = 1;
        MAP_DATA[557] = 2;
        MAP_DATA[558] = -1;
        MAP_DATA[559] = -1;

        MAP_DATA[560] = 1;
        MAP_DATA[561] = 1;
        MAP_DATA[562] = 1;
        MAP_DATA[563] = 1;
        MAP_DATA[564] = 1;

        MAP_DATA[565] = 11;
        MAP_DATA[566] = 11;
        MAP_DATA[567] = 11;
        MAP_DATA[568] = 11;
        MAP_DATA[569] = 11;
        MAP_DATA[570] = 12;
        MAP_DATA[571] = 13;
        MAP_DATA[572] = 14;
        MAP_DATA[573] = 15;

        MAP_DATA[575] = 1;
        MAP_DATA[576] = 2;
        MAP_DATA[577] = 3;
        MAP_DATA[578] = 4;
        MAP_DATA[579] = -1;

        // Row 29 is uniform with ten 5s.
        MAP_DATA[580] = 5;
        MAP_DATA[581] = 5;
        MAP_DATA[582] = 5;
        MAP_DATA[583] = 5;
        MAP_DATA[584] = 5;
        MAP_DATA[585] = 5;
        MAP_DATA[586] = 5;
        MAP_DATA[587] = 5;
        MAP_DATA[588] = 5;
        MAP_DATA[589] = 5;

        MAP_DATA[590] = -1;
        MAP_DATA[591] = -1;
        MAP_DATA[592] = -1;
        MAP_DATA[593] = -1;
        MAP_DATA[594] = -1;
        MAP_DATA[595] = -1;
        MAP_DATA[596] = -1;
        MAP_DATA[597] = -1;
        MAP_DATA[598] = -1;
        MAP_DATA[599] = -1;

        // Rows 30-33 wrap and count to the end of the row with no padding, the same way rows 12,
        // 13, 15 and 16 do, but with 1s in slots 0-4.
        MAP_DATA[600] = 1;
        MAP_DATA[601] = 1;
        MAP_DATA[602] = 1;
        MAP_DATA[603] = 1;
        MAP_DATA[604] = 1;

        MAP_DATA[605] = 12;
        MAP_DATA[606] = 12;
        MAP_DATA[607] = 12;
        MAP_DATA[608] = 12;
        MAP_DATA[609] = 12;
        MAP_DATA[610] = 13;
        MAP_DATA[611] = 14;
        MAP_DATA[612] = 15;

        MAP_DATA[614] = 1;
        MAP_DATA[615] = 2;
        MAP_DATA[616] = 3;
        MAP_DATA[617] = 4;
        MAP_DATA[618] = 5;
        MAP_DATA[619] = 6;

        MAP_DATA[620] = 1;
        MAP_DATA[621] = 1;
        MAP_DATA[622] = 1;
        MAP_DATA[623] = 1;
        MAP_DATA[624] = 1;

        MAP_DATA[625] = 13;
        MAP_DATA[626] = 13;
        MAP_DATA[627] = 13;
        MAP_DATA[628] = 13;
        MAP_DATA[629] = 13;
        MAP_DATA[630] = 14;
        MAP_DATA[631] = 15;

        MAP_DATA[633] = 1;
        MAP_DATA[634] = 2;
        MAP_DATA[635] = 3;
        MAP_DATA[636] = 4;
        MAP_DATA[637] = 5;
        MAP_DATA[638] = 6;
        MAP_DATA[639] = 7;

        MAP_DATA[640] = 1;
        MAP_DATA[641] = 1;
        MAP_DATA[642] = 1;
        MAP_DATA[643] = 1;
        MAP_DATA[644] = 1;

        MAP_DATA[645] = 14;
        MAP_DATA[646] = 14;
        MAP_DATA[647] = 14;
        MAP_DATA[648] = 14;
        MAP_DATA[649] = 14;
        MAP_DATA[650] = 15;

        MAP_DATA[652] = 1;
        MAP_DATA[653] = 2;
        MAP_DATA[654] = 3;
        MAP_DATA[655] = 4;
        MAP_DATA[656] = 5;
        MAP_DATA[657] = 6;
        MAP_DATA[658] = 7;
        MAP_DATA[659] = 8;

        MAP_DATA[660] = 1;
        MAP_DATA[661] = 1;
        MAP_DATA[662] = 1;
        MAP_DATA[663] = 1;
        MAP_DATA[664] = 1;

        MAP_DATA[665] = 15;
        MAP_DATA[666] = 15;
        MAP_DATA[667] = 15;
        MAP_DATA[668] = 15;
        MAP_DATA[669] = 15;

        MAP_DATA[671] = 1;
        MAP_DATA[672] = 2;
        MAP_DATA[673] = 3;
        MAP_DATA[674] = 4;
        MAP_DATA[675] = 5;
        MAP_DATA[676] = 6;
        MAP_DATA[677] = 7;
        MAP_DATA[678] = 8;
        MAP_DATA[679] = 9;

        // Row 34 is uniform with ten 6s.
        MAP_DATA[680] = 6;
        MAP_DATA[681] = 6;
        MAP_DATA[682] = 6;
        MAP_DATA[683] = 6;
        MAP_DATA[684] = 6;
        MAP_DATA[685] = 6;
        MAP_DATA[686] = 6;
        MAP_DATA[687] = 6;
        MAP_DATA[688] = 6;
        MAP_DATA[689] = 6;

        MAP_DATA[690] = -1;
        MAP_DATA[691] = -1;
        MAP_DATA[692] = -1;
        MAP_DATA[693] = -1;
        MAP_DATA[694] = -1;
        MAP_DATA[695] = -1;
        MAP_DATA[696] = -1;
        MAP_DATA[697] = -1;
        MAP_DATA[698] = -1;
        MAP_DATA[699] = -1;

        // From row 35 on, the counting rows put 2 in slots 0-4. Row 35 is five 2s, five 3s and ten
        // -1s.
        MAP_DATA[700] = 2;
        MAP_DATA[701] = 2;
        MAP_DATA[702] = 2;
        MAP_DATA[703] = 2;
        MAP_DATA[704] = 2;
        MAP_DATA[705] = 3;
        MAP_DATA[706] = 3;
        MAP_DATA[707] = 3;
        MAP_DATA[708] = 3;
        MAP_DATA[709] = 3;

        MAP_DATA[710] = -1;
        MAP_DATA[711] = -1;
        MAP_DATA[712] = -1;
        MAP_DATA[713] = -1;
        MAP_DATA[714] = -1;
        MAP_DATA[715] = -1;
        MAP_DATA[716] = -1;
        MAP_DATA[717] = -1;
        MAP_DATA[718] = -1;
        MAP_DATA[719] = -1;

        MAP_DATA[720] = 2;
        MAP_DATA[721] = 2;
        MAP_DATA[722] = 2;
        MAP_DATA[723] = 2;
        MAP_DATA[724] = 2;

        MAP_DATA[725] = 4;
        MAP_DATA[726] = 4;
        MAP_DATA[727] = 4;
        MAP_DATA[728] = 4;
        MAP_DATA[729] = 4;
        MAP_DATA[730] = 5;
        MAP_DATA[731] = -1;
        MAP_DATA[732] = -1;
        MAP_DATA[733] = -1;
        MAP_DATA[734] = -1;
        MAP_DATA[735] = -1;
        MAP_DATA[736] = -1;
        MAP_DATA[737] = -1;
        MAP_DATA[738] = -1;
        MAP_DATA[739] = -1;

        MAP_DATA[740] = 2;
        MAP_DATA[741] = 2;
        MAP_DATA[742] = 2;
        MAP_DATA[743] = 2;
        MAP_DATA[744] = 2;

        MAP_DATA[745] = 5;
        MAP_DATA[746] = 5;
        MAP_DATA[747] = 5;
        MAP_DATA[748] = 5;
        MAP_DATA[749] = 5;
        MAP_DATA[750] = 6;
        MAP_DATA[751] = 7;
        MAP_DATA[752] = -1;
        MAP_DATA[753] = -1;
        MAP_DATA[754] = -1;
        MAP_DATA[755] = -1;
        MAP_DATA[756] = -1;
        MAP_DATA[757] = -1;
        MAP_DATA[758] = -1;
        MAP_DATA[759] = -1;

        MAP_DATA[760] = 2;
        MAP_DATA[761] = 2;
        MAP_DATA[762] = 2;
        MAP_DATA[763] = 2;
        MAP_DATA[764] = 2;

        MAP_DATA[765] = 6;
        MAP_DATA[766] = 6;
        MAP_DATA[767] = 6;
        MAP_DATA[768] = 6;
        MAP_DATA[769] = 6;
        MAP_DATA[770] = 7;
        MAP_DATA[771] = 8;
        MAP_DATA[772] = 9;

        MAP_DATA[773] = -1;
        MAP_DATA[774] = -1;
        MAP_DATA[775] = -1;
        MAP_DATA[776] = -1;
        MAP_DATA[777] = -1;
        MAP_DATA[778] = -1;
        MAP_DATA[779] = -1;

        // Row 39 is uniform with ten 7s.
        MAP_DATA[780] = 7;
        MAP_DATA[781] = 7;
        MAP_DATA[782] = 7;
        MAP_DATA[783] = 7;
        MAP_DATA[784] = 7;
        MAP_DATA[785] = 7;
        MAP_DATA[786] = 7;
        MAP_DATA[787] = 7;
        MAP_DATA[788] = 7;
        MAP_DATA[789] = 7;

        MAP_DATA[790] = -1;
        MAP_DATA[791] = -1;
        MAP_DATA[792] = -1;
        MAP_DATA[793] = -1;
        MAP_DATA[794] = -1;
        MAP_DATA[795] = -1;
        MAP_DATA[796] = -1;
        MAP_DATA[797] = -1;
        MAP_DATA[798] = -1;
        MAP_DATA[799] = -1;

        MAP_DATA[800] = 2;
        MAP_DATA[801] = 2;
        MAP_DATA[802] = 2;
        MAP_DATA[803] = 2;
        MAP_DATA[804] = 2;

        MAP_DATA[805] = 7;
        MAP_DATA[806] = 7;
        MAP_DATA[807] = 7;
        MAP_DATA[808] = 7;
        MAP_DATA[809] = 7;
        MAP_DATA[810] = 8;
        MAP_DATA[811] = 9;
        MAP_DATA[812] = 10;
        MAP_DATA[813] = 11;

        MAP_DATA[814] = -1;
        MAP_DATA[815] = -1;
        MAP_DATA[816] = -1;
        MAP_DATA[817] = -1;
        MAP_DATA[818] = -1;
        MAP_DATA[819] = -1;

        MAP_DATA[820] = 2;
        MAP_DATA[821] = 2;
        MAP_DATA[822] = 2;
        MAP_DATA[823] = 2;
        MAP_DATA[824] = 2;

        MAP_DATA[825] = 8;
        MAP_DATA[826] = 8;
        MAP_DATA[827] = 8;
        MAP_DATA[828] = 8;
        MAP_DATA[829] = 8;
        MAP_DATA[830] = 9;
        MAP_DATA[831] = 10;
        MAP_DATA[832] = 11;
        MAP_DATA[833] = 12;
        MAP_DATA[834] = 13;

        MAP_DATA[835] = -1;
        MAP_DATA[836] = -1;
        MAP_DATA[837] = -1;
        MAP_DATA[838] = -1;
        MAP_DATA[839] = -1;

        MAP_DATA[840] = 2;
        MAP_DATA[841] = 2;
        MAP_DATA[842] = 2;
        MAP_DATA[843] = 2;
        MAP_DATA[844] = 2;

        MAP_DATA[845] = 9;
        MAP_DATA[846] = 9;
        MAP_DATA[847] = 9;
        MAP_DATA[848] = 9;
        MAP_DATA[849] = 9;
        MAP_DATA[850] = 10;
        MAP_DATA[851] = 11;
        MAP_DATA[852] = 12;
        MAP_DATA[853] = 13;
        MAP_DATA[854] = 14;
        MAP_DATA[855] = 15;

        // Unlike row 26, row 42 puts -1 directly after 15 at index 856, with no zero gap between
        // them.
        MAP_DATA[856] = -1;
        MAP_DATA[857] = -1;
        MAP_DATA[858] = -1;
        MAP_DATA[859] = -1;

        MAP_DATA[860] = 2;
        MAP_DATA[861] = 2;
        MAP_DATA[862] = 2;
        MAP_DATA[863] = 2;
        MAP_DATA[864] = 2;

        MAP_DATA[865] = 10;
        MAP_DATA[866] = 10;
        MAP_DATA[867] = 10;
        MAP_DATA[868] = 10;
        MAP_DATA[869] = 10;
        MAP_DATA[870] = 11;
        MAP_DATA[871] = 12;
        MAP_DATA[872] = 13;
        MAP_DATA[873] = 14;
        MAP_DATA[874] = 15;

        // Row 43 wraps: 875 is left 0, 876 is 1, and -1 fills 877-879.
        MAP_DATA[876] = 1;
        MAP_DATA[877] = -1;
        MAP_DATA[878] = -1;
        MAP_DATA[879] = -1;

        // Row 44 is uniform with ten 8s.
        MAP_DATA[880] = 8;
        MAP_DATA[881] = 8;
        MAP_DATA[882] = 8;
        MAP_DATA[883] = 8;
        MAP_DATA[884] = 8;
        MAP_DATA[885] = 8;
        MAP_DATA[886] = 8;
        MAP_DATA[887] = 8;
        MAP_DATA[888] = 8;
        MAP_DATA[889] = 8;

        MAP_DATA[890] = -1;
        MAP_DATA[891] = -1;
        MAP_DATA[892] = -1;
        MAP_DATA[893] = -1;
        MAP_DATA[894] = -1;
        MAP_DATA[895] = -1;
        MAP_DATA[896] = -1;
        MAP_DATA[897] = -1;
        MAP_DATA[898] = -1;
        MAP_DATA[899] = -1;

        MAP_DATA[900] = 2;
        MAP_DATA[901] = 2;
        MAP_DATA[902] = 2;
        MAP_DATA[903] = 2;
        MAP_DATA[904] = 2;

        MAP_DATA[905] = 11;
        MAP_DATA[906] = 11;
        MAP_DATA[907] = 11;
        MAP_DATA[908] = 11;
        MAP_DATA[909] = 11;
        MAP_DATA[910] = 12;
        MAP_DATA[911] = 13;
        MAP_DATA[912] = 14;
        MAP_DATA[913] = 15;

        MAP_DATA[915] = 1;
        MAP_DATA[916] = 2;
        MAP_DATA[917] = -1;
        MAP_DATA[918] = -1;
        MAP_DATA[919] = -1;

        MAP_DATA[920] = 2;
        MAP_DATA[921] = 2;
        MAP_DATA[922] = 2;
        MAP_DATA[923] = 2;
        MAP_DATA[924] = 2;

        MAP_DATA[925] = 12;
        MAP_DATA[926] = 12;
        MAP_DATA[927] = 12;
        MAP_DATA[928] = 12;
        MAP_DATA[929] = 12;
        MAP_DATA[930] = 13;
        MAP_DATA[931] = 14;
        MAP_DATA[932] = 15;

        MAP_DATA[934] = 1;
        MAP_DATA[935] = 2;
        MAP_DATA[936] = 3;
        MAP_DATA[937] = 4;
        MAP_DATA[938] = -1;
        MAP_DATA[939] = -1;

        MAP_DATA[940] = 2;
        MAP_DATA[941] = 2;
        MAP_DATA[942] = 2;
        MAP_DATA[943] = 2;
        MAP_DATA[944] = 2;

        MAP_DATA[945] = 13;
        MAP_DATA[946] = 13;
        MAP_DATA[947] = 13;
        MAP_DATA[948] = 13;
        MAP_DATA[949] = 13;
        MAP_DATA[950] = 14;
        MAP_DATA[951] = 15;

        MAP_DATA[953] = 1;
        MAP_DATA[954] = 2;
        MAP_DATA[955] = 3;
        MAP_DATA[956] = 4;
        MAP_DATA[957] = 5;
        MAP_DATA[958] = 6;
        MAP_DATA[959] = -1;

        MAP_DATA[960] = 2;
        MAP_DATA[961] = 2;
        MAP_DATA[962] = 2;
        MAP_DATA[963] = 2;
        MAP_DATA[964] = 2;

        MAP_DATA[965] = 14;
        MAP_DATA[966] = 14;
        MAP_DATA[967] = 14;
        MAP_DATA[968] = 14;
        MAP_DATA[969] = 14;
        MAP_DATA[970] = 15;

        MAP_DATA[972] = 1;
        MAP_DATA[973] = 2;
        MAP_DATA[974] = 3;
        MAP_DATA[975] = 4;
        MAP_DATA[976] = 5;
        MAP_DATA[977] = 6;
        MAP_DATA[978] = 7;
        MAP_DATA[979] = 8;

        // Row 49 is uniform with ten 9s.
        MAP_DATA[980] = 9;
        MAP_DATA[981] = 9;
        MAP_DATA[982] = 9;
        MAP_DATA[983] = 9;
        MAP_DATA[984] = 9;
        MAP_DATA[985] = 9;
        MAP_DATA[986] = 9;
        MAP_DATA[987] = 9;
        MAP_DATA[988] = 9;
        MAP_DATA[989] = 9;

        MAP_DATA[990] = -1;
        MAP_DATA[991] = -1;
        MAP_DATA[992] = -1;
        MAP_DATA[993] = -1;
        MAP_DATA[994] = -1;
        MAP_DATA[995] = -1;
        MAP_DATA[996] = -1;
        MAP_DATA[997] = -1;
        MAP_DATA[998] = -1;
        MAP_DATA[999] = -1;

        // Row 50's run is 15 at slots 5-9, so index 1010 stays 0, and 1-9 fill the rest of the
        // row.
        MAP_DATA[1000] = 2;
        MAP_DATA[1001] = 2;
        MAP_DATA[1002] = 2;
        MAP_DATA[1003] = 2;
        MAP_DATA[1004] = 2;

        MAP_DATA[1005] = 15;
        MAP_DATA[1006] = 15;
        MAP_DATA[1007] = 15;
        MAP_DATA[1008] = 15;
        MAP_DATA[1009] = 15;

        MAP_DATA[1011] = 1;
        MAP_DATA[1012] = 2;
        MAP_DATA[1013] = 3;
        MAP_DATA[1014] = 4;
        MAP_DATA[1015] = 5;
        MAP_DATA[1016] = 6;
        MAP_DATA[1017] = 7;
        MAP_DATA[1018] = 8;
        MAP_DATA[1019] = 9;

        // Row 51 uses a different shape: values rise in pairs. Indexes 1020-1021 stay 0, then 1,1
        // through 9,9 fill up to 1039.
        MAP_DATA[1022] = 1;
        MAP_DATA[1023] = 1;
        MAP_DATA[1024] = 2;
        MAP_DATA[1025] = 2;
        MAP_DATA[1026] = 3;
        MAP_DATA[1027] = 3;
        MAP_DATA[1028] = 4;
        MAP_DATA[1029] = 4;
        MAP_DATA[1030] = 5;
        MAP_DATA[1031] = 5;
        MAP_DATA[1032] = 6;
        MAP_DATA[1033] = 6;
        MAP_DATA[1034] = 7;
        MAP_DATA[1035] = 7;
        MAP_DATA[1036] = 8;
        MAP_DATA[1037] = 8;
        MAP_DATA[1038] = 9;
        MAP_DATA[1039] = 9;
        // The pair sequence carries on into row 52 across the row boundary (10,10 at 1040-1041 up
        // to 15,15 at 1050-1051). It then wraps: 1052-1053 stay 0 and 3,3 ends the row at 1059.
        MAP_DATA[1040] = 10;
        MAP_DATA[1041] = 10;
        MAP_DATA[1042] = 11;
        MAP_DATA[1043] = 11;
        MAP_DATA[1044] = 12;
        MAP_DATA[1045] = 12;
        MAP_DATA[1046] = 13;
        MAP_DATA[1047] = 13;
        MAP_DATA[1048] = 14;
        MAP_DATA[1049] = 14;
        MAP_DATA[1050] = 15;
        MAP_DATA[1051] = 15;

        MAP_DATA[1054] = 1;
        MAP_DATA[1055] = 1;
        MAP_DATA[1056] = 2;
        MAP_DATA[1057] = 2;
        MAP_DATA[1058] = 3;
        MAP_DATA[1059] = 3;

        // In row 53, slots 0-4 are left at 0, then come five 9s and a count of 10-15. Index 1076
        // stays 0 and -1 fills 1077-1079.
        MAP_DATA[1065] = 9;
        MAP_DATA[1066] = 9;
        MAP_DATA[1067] = 9;
        MAP_DATA[1068] = 9;
        MAP_DATA[1069] = 9;
        MAP_DATA[1070] = 10;
        MAP_DATA[1071] = 11;
        MAP_DATA[1072] = 12;
        MAP_DATA[1073] = 13;
        MAP_DATA[1074] = 14;
        MAP_DATA[1075] = 15;

        MAP_DATA[1077] = -1;
        MAP_DATA[1078] = -1;
        MAP_DATA[1079] = -1;

        // Rows 54 through 59 are all uniform, with ten copies of 10, 11, 12, 13, 14 and 15 in
        // turn, each followed by ten -1s.
        MAP_DATA[1080] = 10;
        MAP_DATA[1081] = 10;
        MAP_DATA[1082] = 10;
        MAP_DATA[1083] = 10;
        MAP_DATA[1084] = 10;
        MAP_DATA[1085] = 10;
        MAP_DATA[1086] = 10;
        MAP_DATA[1087] = 10;
        MAP_DATA[1088] = 10;
        MAP_DATA[1089] = 10;

        MAP_DATA[1090] = -1;
        MAP_DATA[1091] = -1;
        MAP_DATA[1092] = -1;
        MAP_DATA[1093] = -1;
        MAP_DATA[1094] = -1;
        MAP_DATA[1095] = -1;
        MAP_DATA[1096] = -1;
        MAP_DATA[1097] = -1;
        MAP_DATA[1098] = -1;
        MAP_DATA[1099] = -1;

        MAP_DATA[1100] = 11;
        MAP_DATA[1101] = 11;
        MAP_DATA[1102] = 11;
        MAP_DATA[1103] = 11;
        MAP_DATA[1104] = 11;
        MAP_DATA[1105] = 11;
        MAP_DATA[1106] = 11;
        MAP_DATA[1107] = 11;
        MAP_DATA[1108] = 11;
        MAP_DATA[1109] = 11;

        MAP_DATA[1110] = -1;
        MAP_DATA[1111] = -1;
        MAP_DATA[1112] = -1;
        MAP_DATA[1113] = -1;
        MAP_DATA[1114] = -1;
        MAP_DATA[1115] = -1;
        MAP_DATA[1116] = -1;
        MAP_DATA[1117] = -1;
        MAP_DATA[1118] = -1;
        MAP_DATA[1119] = -1;

        MAP_DATA[1120] = 12;
        MAP_DATA[1121] = 12;
        MAP_DATA[1122] = 12;
        MAP_DATA[1123] = 12;
        MAP_DATA[1124] = 12;
        MAP_DATA[1125] = 12;
        MAP_DATA[1126] = 12;
        MAP_DATA[1127] = 12;
        MAP_DATA[1128] = 12;
        MAP_DATA[1129] = 12;

        MAP_DATA[1130] = -1;
        MAP_DATA[1131] = -1;
        MAP_DATA[1132] = -1;
        MAP_DATA[1133] = -1;
        MAP_DATA[1134] = -1;
        MAP_DATA[1135] = -1;
        MAP_DATA[1136] = -1;
        MAP_DATA[1137] = -1;
        MAP_DATA[1138] = -1;
        MAP_DATA[1139] = -1;

        MAP_DATA[1140] = 13;
        MAP_DATA[1141] = 13;
        MAP_DATA[1142] = 13;
        MAP_DATA[1143] = 13;
        MAP_DATA[1144] = 13;
        MAP_DATA[1145] = 13;
        MAP_DATA[1146] = 13;
        MAP_DATA[1147] = 13;
        MAP_DATA[1148] = 13;
        MAP_DATA[1149] = 13;

        MAP_DATA[1150] = -1;
        MAP_DATA[1151] = -1;
        MAP_DATA[1152] = -1;
        MAP_DATA[1153] = -1;
        MAP_DATA[1154] = -1;
        MAP_DATA[1155] = -1;
        MAP_DATA[1156] = -1;
        MAP_DATA[1157] = -1;
        MAP_DATA[1158] = -1;
        MAP_DATA[1159] = -1;

        MAP_DATA[1160] = 14;
        MAP_DATA[1161] = 14;
        MAP_DATA[1162] = 14;
        MAP_DATA[1163] = 14;
        MAP_DATA[1164] = 14;
        MAP_DATA[1165] = 14;
        MAP_DATA[1166] = 14;
        MAP_DATA[1167] = 14;
        MAP_DATA[1168] = 14;
        MAP_DATA[1169] = 14;

        MAP_DATA[1170] = -1;
        MAP_DATA[1171] = -1;
        MAP_DATA[1172] = -1;
        MAP_DATA[1173] = -1;
        MAP_DATA[1174] = -1;
        MAP_DATA[1175] = -1;
        MAP_DATA[1176] = -1;
        MAP_DATA[1177] = -1;
        MAP_DATA[1178] = -1;
        MAP_DATA[1179] = -1;

        // Row 59 is the last row. Index 1199 equals MAP_DATA_LEN * LEVEL_COUNT - 1, so it is the
        // final valid slot; writing past it would throw ArrayIndexOutOfBoundsException during
        // class initialization.
        MAP_DATA[1180] = 15;
        MAP_DATA[1181] = 15;
        MAP_DATA[1182] = 15;
        MAP_DATA[1183] = 15;
        MAP_DATA[1184] = 15;
        MAP_DATA[1185] = 15;
        MAP_DATA[1186] = 15;
        MAP_DATA[1187] = 15;
        MAP_DATA[1188] = 15;
        MAP_DATA[1189] = 15;

        MAP_DATA[1190] = -1;
        MAP_DATA[1191] = -1;
        MAP_DATA[1192] = -1;
        MAP_DATA[1193] = -1;
        MAP_DATA[1194] = -1;
        MAP_DATA[1195] = -1;
        MAP_DATA[1196] = -1;
        MAP_DATA[1197] = -1;
        MAP_DATA[1198] = -1;
        MAP_DATA[1199] = -1;
    }

}
