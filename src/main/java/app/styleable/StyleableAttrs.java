/*
 * Provides fixed arrays of attribute ids, each array being the list of attributes read together
 * when styled attributes are obtained. When such an array is passed to obtainStyledAttributes, the
 * resulting TypedArray reports the value for the id at position i of the array under index i, so
 * the order inside every array is part of its contract with its readers. The literal groups are
 * filled in the static initializer below, while the named view groups reference the R.styleable
 * arrays directly. There are no methods. Every field is assigned once during class initialization
 * and is only read after that. Many groups repeat ids at different positions, so an index belongs
 * to the group it was obtained with and cannot be carried over to another group.
 */
package app.styleable;

import com.obvira.smartsketcher.R;

/**
 * Groups of attribute ids, each array holding the attributes that are read together
 * when a view or theme element obtains its styled attributes.
 */
public final class StyleableAttrs {
    
    ///////////////////////////////////////////////////////////////////////////////
    // Attribute id group declarations
    
    public static final int[] attrIdGroup001;
    /**
     * Each blank final group is assigned exactly once, in the static initializer. If an assignment
     * there is removed or repeated, the compiler rejects the class, so a new group needs both a
     * declaration here and an entry below.
     */
    public static final int[] attrIdGroup002;
    public static final int[] attrIdGroup003;
    public static final int[] attrIdGroup004;
    /**
     * Gets an empty array below, so there is no valid index into it and a typed array obtained
     * with it holds no readable values.
     */
    public static final int[] attrIdGroup005;
    public static final int[] attrIdGroup006;
    public static final int[] attrIdGroup007;
    public static final int[] attrIdGroup008;
    public static final int[] attrIdGroup009;
    public static final int[] attrIdGroup010;
    public static final int[] attrIdGroup011;
    public static final int[] attrIdGroup012;
    public static final int[] attrIdGroup013;
    public static final int[] attrIdGroup014;
    /**
     * The second empty group; like group 004 it has no valid index.
     */
    public static final int[] attrIdGroup015;
    public static final int[] attrIdGroup016;
    public static final int[] attrIdGroup017;
    public static final int[] attrIdGroup018;
    public static final int[] attrIdGroup019;
    public static final int[] attrIdGroup020;
    public static final int[] attrIdGroup021;
    public static final int[] attrIdGroup022;
    public static final int[] attrIdGroup023;
    public static final int[] attrIdGroup024;
    public static final int[] attrIdGroup025;
    public static final int[] attrIdGroup026;
    public static final int[] attrIdGroup027;
    public static final int[] attrIdGroup028;
    public static final int[] attrIdGroup029;
    public static final int[] attrIdGroup030;
    public static final int[] attrIdGroup031;
    public static final int[] attrIdGroup032;
    public static final int[] attrIdGroup033;
    public static final int[] attrIdGroup034;
    public static final int[] attrIdGroup035;
    public static final int[] attrIdGroup036;
    public static final int[] attrIdGroup037;
    public static final int[] attrIdGroup038;
    public static final int[] attrIdGroup039;
    public static final int[] attrIdGroup040;
    public static final int[] attrIdGroup041;
    public static final int[] attrIdGroup042;
    public static final int[] attrIdGroup043;
    public static final int[] attrIdGroup044;
    public static final int[] attrIdGroup045;
    public static final int[] attrIdGroup046;
    public static final int[] attrIdGroup047;
    public static final int[] attrIdGroup048;
    public static final int[] attrIdGroup049;
    public static final int[] attrIdGroup050;
    public static final int[] attrIdGroup051;
    public static final int[] attrIdGroup052;
    public static final int[] attrIdGroup053;
    public static final int[] attrIdGroup054;
    public static final int[] attrIdGroup055;
    public static final int[] attrIdGroup056;
    public static final int[] attrIdGroup057;
    public static final int[] attrIdGroup058;
    public static final int[] attrIdGroup059;
    public static final int[] attrIdGroup060;
    public static final int[] attrIdGroup061;
    public static final int[] attrIdGroup062;
    public static final int[] attrIdGroup063;
    public static final int[] attrIdGroup064;
    public static final int[] attrIdGroup065;
    public static final int[] attrIdGroup066;
    public static final int[] attrIdGroup067;
    public static final int[] attrIdGroup068;
    public static final int[] attrIdGroup069;
    /**
     * Groups 071, 072 and 073 are all assigned empty arrays, so none of the three has a valid
     * index.
     */
    public static final int[] attrIdGroup070;
    public static final int[] attrIdGroup071;
    public static final int[] attrIdGroup072;
    public static final int[] attrIdGroup073;
    public static final int[] attrIdGroup074;
    public static final int[] attrIdGroup075;
    public static final int[] attrIdGroup076;
    public static final int[] attrIdGroup077;
    public static final int[] attrIdGroup078;
    public static final int[] attrIdGroup079;
    public static final int[] attrIdGroup080;
    public static final int[] attrIdGroup081;
    public static final int[] attrIdGroup082;
    public static final int[] attrIdGroup083;
    public static final int[] attrIdGroup084;
    public static final int[] attrIdGroup085;
    public static final int[] attrIdGroup086;
    public static final int[] attrIdGroup087;
    public static final int[] attrIdGroup088;
    public static final int[] attrIdGroup089;
    public static final int[] attrIdGroup090;
    public static final int[] attrIdGroup091;
    public static final int[] attrIdGroup092;
    public static final int[] attrIdGroup093;
    public static final int[] attrIdGroup094;
    public static final int[] attrIdGroup095;
    public static final int[] attrIdGroup096;
    public static final int[] attrIdGroup097;
    public static final int[] attrIdGroup098;
    public static final int[] attrIdGroup099;
    public static final int[] attrIdGroup100;
    public static final int[] attrIdGroup101;
    public static final int[] attrIdGroup102;
    public static final int[] attrIdGroup103;
    public static final int[] attrIdGroup104;
    public static final int[] attrIdGroup105;
    public static final int[] attrIdGroup106;
    public static final int[] attrIdGroup107;
    public static final int[] attrIdGroup108;
    public static final int[] attrIdGroup109;
    public static final int[] attrIdGroup110;
    public static final int[] attrIdGroup111;
    public static final int[] attrIdGroup112;
    public static final int[] attrIdGroup113;
    public static final int[] attrIdGroup114;
    public static final int[] attrIdGroup115;
    public static final int[] attrIdGroup116;
    public static final int[] attrIdGroup117;
    public static final int[] attrIdGroup118;
    public static final int[] attrIdGroup119;
    public static final int[] attrIdGroup120;
    public static final int[] attrIdGroup121;
    public static final int[] attrIdGroup122;
    public static final int[] attrIdGroup123;
    public static final int[] attrIdGroup124;
    public static final int[] attrIdGroup125;
    public static final int[] attrIdGroup126;
    public static final int[] attrIdGroup127;
    public static final int[] attrIdGroup128;
    public static final int[] attrIdGroup129;
    public static final int[] attrIdGroup130;
    public static final int[] attrIdGroup131;
    public static final int[] attrIdGroup132;
    public static final int[] attrIdGroup133;
    public static final int[] attrIdGroup134;
    public static final int[] attrIdGroup135;
    public static final int[] attrIdGroup136;
    public static final int[] attrIdGroup137;
    public static final int[] attrIdGroup138;
    public static final int[] attrIdGroup139;
    public static final int[] attrIdGroup140;
    public static final int[] attrIdGroup141;
    public static final int[] attrIdGroup142;
    public static final int[] attrIdGroup143;
    public static final int[] attrIdGroup144;
    public static final int[] attrIdGroup145;
    public static final int[] attrIdGroup146;
    public static final int[] attrIdGroup147;
    public static final int[] attrIdGroup148;
    public static final int[] attrIdGroup149;
    public static final int[] attrIdGroup150;
    public static final int[] attrIdGroup151;
    public static final int[] attrIdGroup152;
    public static final int[] attrIdGroup153;
    public static final int[] attrIdGroup154;
    public static final int[] attrIdGroup155;
    public static final int[] attrIdGroup156;
    public static final int[] attrIdGroup157;
    public static final int[] attrIdGroup158;
    public static final int[] attrIdGroup159;
    public static final int[] attrIdGroup160;
    public static final int[] attrIdGroup161;
    public static final int[] attrIdGroup162;
    public static final int[] attrIdGroup163;
    public static final int[] attrIdGroup164;
    public static final int[] attrIdGroup165;
    public static final int[] attrIdGroup166;
    public static final int[] attrIdGroup167;
    /**
     * The last literal group. Its single id also sits at index 34 of group 044, so reading that id
     * needs index 0 here and index 34 there.
     */
    public static final int[] attrIdGroup168;

    // The app's own custom views, read by index in the order of their declare-styleable.
    public static final int[] parallaxViewAttrs = R.styleable.ParallaxView;
    /**
     * Assigning an array reference shares the array object rather than copying it. The index
     * constants generated beside each R.styleable array therefore apply to these fields unchanged.
     */
    public static final int[] progressPageIndicatorViewAttrs = R.styleable.ProgressPageIndicatorView;
    public static final int[] interestViewAttrs = R.styleable.InterestView;
    /**
     * Like the two fields above, this field and the ones that follow alias their R.styleable
     * arrays; only the field names differ in style.
     */
    public static final int[] AvatarView = R.styleable.AvatarView;
    public static final int[] BubblePageIndicatorView = R.styleable.BubblePageIndicatorView;
    public static final int[] RippleBubbleView = R.styleable.RippleBubbleView;
    public static final int[] ShadowButton = R.styleable.ShadowButton;
    public static final int[] ShadowProgressButton = R.styleable.ShadowProgressButton;
    public static final int[] ShadowRectangleView = R.styleable.ShadowRectangleView;
    public static final int[] SettingsSliderBackgroundView = R.styleable.SettingsSliderBackgroundView;
    /**
     * These two upper-case fields are also plain aliases of R.styleable arrays, read by the same
     * index constants as their sources.
     */
    public static final int[] TEXT_INPUT_VIEW = R.styleable.TextInputView;
    public static final int[] TOGGLE_INPUT_VIEW = R.styleable.ToggleInputView;
    
    static {
        // Static field initializers run in textual order, so the R.styleable aliases above are
        // already set when this block starts. This block then fills the literal groups in
        // declaration order. Group 001 holds 29 ids at indices 0 to 28, in ascending order, and
        // its run 2130968855 to 2130968860 sits at indices 3 to 8.
        attrIdGroup001 = new int[] {
            2130968641,
            2130968648,
            2130968649,
            2130968855,
            2130968856,
            2130968857,
            2130968858,
            2130968859,
            2130968860,
            2130968898,
            2130968915,
            2130968916,
            2130968948,
            2130969054,
            2130969061,
            2130969067,
            2130969068,
            2130969072,
            2130969096,
            2130969119,
            2130969245,
            2130969367,
            2130969418,
            2130969426,
            2130969427,
            2130969537,
            2130969541,
            2130969675,
            2130969688,
        };
        // A one-id group, so only index 0 is valid. The same id opens groups 050, 079 and 114 at
        // index 0, but their later indices have no counterpart here.
        attrIdGroup002 = new int[] {
            16842931,
        };
        // Read at index 0 only. The same id is index 0 of group 030, index 11 of group 043, index
        // 3 of group 153 and index 4 of group 158. Each reader must therefore take the index from
        // the group it passed.
        attrIdGroup003 = new int[] {
            16843071,
        };
        // Length zero, so any index used with a typed array obtained from this group is out of
        // range.
        attrIdGroup004 = new int[] {};
        // Six ids. Its first two ids also open group 001 at the same indices 0 and 1. Its last id,
        // 2130969688, is index 5 here but index 28 in group 001, so indices cannot be shared
        // between the two groups beyond the first two.
        attrIdGroup005 = new int[] {
            2130968641,
            2130968648,
            2130968792,
            2130969054,
            2130969541,
            2130969688,
        };
        attrIdGroup006 = new int[] {
            2130968970,
            2130969102,
        };
        // Eight ids with the numerically smallest first. The seven larger ids follow at indices 1
        // to 7, so 2130969490 is read at index 7.
        attrIdGroup007 = new int[] {
            16842994,
            2130968707,
            2130968708,
            2130969234,
            2130969235,
            2130969363,
            2130969486,
            2130969490,
        };
        // Six ids, identical in content and order to group 143, so both groups read the same id at
        // every index; for example, index 3 is 16843158 in each. That equality lasts only while
        // the two lists are edited together.
        attrIdGroup008 = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
        };
        // Two ids. 16843161 is index 1 here, but index 0 in group 010 and in the one-id group 144.
        attrIdGroup009 = new int[] {
            16842960,
            16843161,
        };
        // Four ascending ids. Its leading id is the second entry of group 009, which shows that
        // one attribute can move position from one group to another.
        attrIdGroup010 = new int[] {
            16843161,
            16843849,
            16843850,
            16843851,
        };
        // Eight ascending ids. The three smaller ids come first, so the run of larger ids starts
        // at index 3 with 2130968948.
        attrIdGroup011 = new int[] {
            16842964,
            16843919,
            16844096,
            2130968948,
            2130968971,
            2130969223,
            2130969224,
            2130969527,
        };
        // Four ids with a gap: 2130969523 is left out between indices 1 and 2 and appears in group
        // 091 instead. Index 2 therefore holds 2130969524, not 2130969523.
        attrIdGroup012 = new int[] {
            2130969521,
            2130969522,
            2130969524,
            2130969525,
        };
        // Three consecutive ids, so index i holds 2130969216 plus i; index 2 is 2130969218.
        attrIdGroup013 = new int[] {
            2130969216,
            2130969217,
            2130969218,
        };
        attrIdGroup014 = new int[] {};
        attrIdGroup015 = new int[] {
            16843033,
            2130969509,
            2130969673,
            2130969674,
        };
        // One smaller id at index 0, then three consecutive ids, so index k for k from 1 to 3
        // holds 2130969668 plus k; index 3 is 2130969671.
        attrIdGroup016 = new int[] {
            16843074,
            2130969669,
            2130969670,
            2130969671,
        };
        // Seven ids. Index 0 is 16842804, the same id that opens groups 018, 097, 155 and 158.
        attrIdGroup017 = new int[] {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667,
        };
        // 22 ids. The runs 2130968928 to 2130968931 and 2130968933 to 2130968936 fill indices 6 to
        // 9 and 10 to 13; 2130968932 is left out between them and sits in group 052. Its last four
        // ids, 2130969145 to 2130969638, fill indices 18 to 21.
        attrIdGroup018 = new int[] {
            16842804,
            2130968635,
            2130968636,
            2130968637,
            2130968638,
            2130968639,
            2130968928,
            2130968929,
            2130968930,
            2130968931,
            2130968933,
            2130968934,
            2130968935,
            2130968936,
            2130968952,
            2130969001,
            2130969032,
            2130969041,
            2130969145,
            2130969226,
            2130969582,
            2130969638,
        };
        // The largest group, 127 ids at indices 0 to 126. Ids 2130968578 to 2130968590 fill
        // indices 2 to 14. 2130968591 is left out, so index 15 holds 2130968592 and the simple
        // offset stops there. Inserting an id near the front would shift more than a hundred
        // indices.
        attrIdGroup019 = new int[] {
            16842839,
            16842926,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968614,
            2130968615,
            2130968616,
            2130968617,
            2130968618,
            2130968634,
            2130968678,
            2130968699,
            2130968700,
            2130968701,
            2130968702,
            2130968703,
            2130968710,
            2130968711,
            2130968738,
            2130968748,
            2130968805,
            2130968806,
            2130968807,
            2130968809,
            2130968810,
            2130968811,
            2130968812,
            2130968829,
            2130968831,
            2130968842,
            2130968870,
            2130968912,
            2130968913,
            2130968914,
            2130968918,
            2130968923,
            2130968940,
            2130968941,
            2130968944,
            2130968945,
            2130968946,
            2130969067,
            2130969089,
            2130969230,
            2130969231,
            2130969232,
            2130969233,
            2130969236,
            2130969237,
            2130969238,
            2130969239,
            2130969240,
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969395,
            2130969396,
            2130969397,
            2130969417,
            2130969419,
            2130969434,
            2130969436,
            2130969437,
            2130969438,
            2130969463,
            2130969465,
            2130969466,
            2130969467,
            2130969500,
            2130969501,
            2130969548,
            2130969605,
            2130969607,
            2130969608,
            2130969609,
            2130969611,
            2130969612,
            2130969613,
            2130969614,
            2130969626,
            2130969627,
            2130969692,
            2130969693,
            2130969695,
            2130969696,
            2130969729,
            2130969744,
            2130969745,
            2130969746,
            2130969747,
            2130969748,
            2130969749,
            2130969750,
            2130969751,
            2130969752,
            2130969753,
        };
        attrIdGroup020 = new int[] {
            2130968623,
            2130969472,
            2130969508,
            2130969514,
        };
        // Twelve ids. The middle run 2130968652 to 2130968657 leaves out 2130968654, so 2130968655
        // sits at index 3, not 4.
        attrIdGroup021 = new int[] {
            2130968642,
            2130968652,
            2130968653,
            2130968655,
            2130968656,
            2130968657,
            2130969069,
            2130969070,
            2130969312,
            2130969373,
            2130969727,
            2130969728,
        };
        // Nine ids, one small id followed by eight larger ones. 2130969704 is index 6 here but
        // index 18 in group 138.
        attrIdGroup022 = new int[] {
            16843065,
            2130969059,
            2130969097,
            2130969324,
            2130969479,
            2130969481,
            2130969704,
            2130969707,
            2130969709,
        };
        attrIdGroup023 = new int[] {
            2130968769,
            2130968771,
            2130969000,
        };
        // Twelve ids. Its last three, 2130969387, 2130969389 and 2130969390, sit at indices 9 to
        // 11 here, at 3 to 5 in group 067 and at 16 to 18 in group 026.
        attrIdGroup024 = new int[] {
            2130968650,
            2130968948,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130969062,
            2130969366,
            2130969387,
            2130969389,
            2130969390,
        };
        // Two ids. 16843072 is index 0 here but index 1 of group 030.
        attrIdGroup025 = new int[] {
            16843072,
            2130969113,
        };
        // 22 ids. Indices 13 to 19 hold exactly the seven ids of group 067 in the same order, so
        // an index k there matches k plus 13 here; for example, 2130969269 is 0 there and 13 here.
        // The pair 2130969473 and 2130969476 closes the group at indices 20 and 21.
        attrIdGroup026 = new int[] {
            16843039,
            16843040,
            16843840,
            2130968650,
            2130968664,
            2130968665,
            2130968666,
            2130968667,
            2130968668,
            2130968670,
            2130968671,
            2130968672,
            2130969048,
            2130969269,
            2130969270,
            2130969271,
            2130969387,
            2130969389,
            2130969390,
            2130969393,
            2130969473,
            2130969476,
        };
        // Three consecutive ids: index i holds 2130968696 plus i.
        attrIdGroup027 = new int[] {
            2130968696,
            2130968697,
            2130968698,
        };
        // Single id; only index 0 is valid.
        attrIdGroup028 = new int[] {
            2130968619,
        };
        attrIdGroup029 = new int[] {
            2130969433,
            2130969478,
        };
        // 13 ids: two small ones at indices 0 and 1, six at 2 to 7, then five from the run
        // 2130968861 to 2130968867 with 2130968863 and 2130968866 left out. Group 136 keeps the
        // whole run, so 2130968864 is index 10 here and index 3 there.
        attrIdGroup030 = new int[] {
            16843071,
            16843072,
            2130968715,
            2130968716,
            2130968717,
            2130968719,
            2130968720,
            2130968721,
            2130968861,
            2130968862,
            2130968864,
            2130968865,
            2130968867,
        };
        // Ten consecutive ids, 2130968723 to 2130968732, so index i holds 2130968723 plus i and
        // index 9 is the last valid one.
        attrIdGroup031 = new int[] {
            2130968723,
            2130968724,
            2130968725,
            2130968726,
            2130968727,
            2130968728,
            2130968729,
            2130968730,
            2130968731,
            2130968732,
        };
        attrIdGroup032 = new int[] {
            16843016,
            2130968735,
            2130968736,
            2130968737,
        };
        // 42 ids: seven small ones at indices 0 to 6, then 35 larger ones. Some small ids recur in
        // group 107 at other places; 16843087 is index 5 in both, but 16842904 is index 2 here and
        // index 3 there.
        attrIdGroup033 = new int[] {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968741,
            2130968742,
            2130968746,
            2130968747,
            2130968749,
            2130968750,
            2130968751,
            2130968753,
            2130968754,
            2130968755,
            2130968756,
            2130968757,
            2130968758,
            2130968759,
            2130968764,
            2130968765,
            2130968766,
            2130968768,
            2130968785,
            2130968786,
            2130968787,
            2130968788,
            2130968789,
            2130968790,
            2130968791,
            2130968962,
            2130969060,
            2130969076,
            2130969081,
            2130969450,
            2130969473,
            2130969476,
            2130969483,
            2130969628,
            2130969646,
        };
        // Seven ids. 2130969468 and 2130969492 also close group 088, where they sit at indices 1
        // and 2 instead of 4 and 6 here.
        attrIdGroup034 = new int[] {
            2130968740,
            2130968760,
            2130968761,
            2130968762,
            2130969468,
            2130969491,
            2130969492,
        };
        attrIdGroup035 = new int[] {
            2130969098,
            2130969100,
            2130969101,
        };
        attrIdGroup036 = new int[] {
            2130968781,
            2130968784,
        };
        // Three ids. 2130969300, at index 1 here, makes up group 123 alone, where it is index 0.
        attrIdGroup037 = new int[] {
            2130968782,
            2130969300,
            2130969469,
        };
        // 23 ids. The run 2130968973 to 2130968980 fills indices 4 to 11, so within that stretch
        // index i holds 2130968969 plus i.
        attrIdGroup038 = new int[] {
            2130968796,
            2130968797,
            2130968798,
            2130968868,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968977,
            2130968978,
            2130968979,
            2130968980,
            2130968987,
            2130969043,
            2130969316,
            2130969458,
            2130969460,
            2130969528,
            2130969675,
            2130969677,
            2130969678,
            2130969685,
            2130969691,
        };
        attrIdGroup039 = new int[] {
            2130969154,
            2130969155,
        };
        // Five ids. Its first id, 16843173, also opens group 065 and is index 2 of group 111.
        attrIdGroup040 = new int[] {
            16843173,
            16843551,
            16844359,
            2130968620,
            2130969141,
        };
        // Three ids. 2130968642 at index 0 also opens groups 021, 068, 121, 131 and 134.
        // 2130969080 is index 1 both here and in group 068.
        attrIdGroup041 = new int[] {
            2130968642,
            2130969080,
            2130969471,
        };
        attrIdGroup042 = new int[] {
            16843015,
            2130968705,
            2130968713,
            2130968714,
        };
        // 124 ids: 27 small ones at indices 0 to 26, then 97 larger ones. Group 047 matches this
        // list up to index 33 and then diverges: index 34 holds 2130968851 here and 2130968927
        // there. Group 048 inserts two ids after index 12, so 16843551 moves from index 13 here to
        // index 15 there.
        attrIdGroup043 = new int[] {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968624,
            2130968625,
            2130968659,
            2130968660,
            2130968661,
            2130968734,
            2130968850,
            2130968851,
            2130968927,
            2130969012,
            2130969013,
            2130969014,
            2130969015,
            2130969016,
            2130969017,
            2130969018,
            2130969019,
            2130969020,
            2130969021,
            2130969022,
            2130969023,
            2130969024,
            2130969026,
            2130969027,
            2130969028,
            2130969029,
            2130969030,
            2130969050,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969214,
            2130969219,
            2130969357,
            2130969358,
            2130969403,
            2130969410,
            2130969415,
            2130969428,
            2130969429,
            2130969430,
            2130969712,
            2130969714,
            2130969716,
            2130969734,
        };
        // 115 ids, and its leading block differs from group 043's, so shared ids shift. 2130968659
        // is index 25 here and index 29 in group 043. 2130968847 is index 34 here and the only
        // entry of group 168.
        attrIdGroup044 = new int[] {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843701,
            16843702,
            16843840,
            16844091,
            16844092,
            2130968659,
            2130968660,
            2130968661,
            2130968734,
            2130968774,
            2130968775,
            2130968776,
            2130968777,
            2130968778,
            2130968847,
            2130968850,
            2130968851,
            2130969012,
            2130969013,
            2130969014,
            2130969015,
            2130969016,
            2130969017,
            2130969018,
            2130969019,
            2130969020,
            2130969021,
            2130969022,
            2130969023,
            2130969024,
            2130969026,
            2130969027,
            2130969028,
            2130969029,
            2130969030,
            2130969050,
            2130969148,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969214,
            2130969215,
            2130969219,
        };
        // Four consecutive ids; index i holds 2130969439 plus i.
        attrIdGroup045 = new int[] {
            2130969439,
            2130969440,
            2130969441,
            2130969442,
        };
        attrIdGroup046 = new int[] {
            2130968853,
            2130969414,
        };
        // 108 ids. Compared with group 043 it leaves out 2130968851 and 2130969159 to 2130969161
        // among others, so its indices fall behind 043's; for example, 2130969162 is index 57 here
        // and 61 in group 043.
        attrIdGroup047 = new int[] {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968624,
            2130968625,
            2130968659,
            2130968660,
            2130968661,
            2130968734,
            2130968850,
            2130968927,
            2130969012,
            2130969013,
            2130969014,
            2130969015,
            2130969016,
            2130969017,
            2130969018,
            2130969019,
            2130969020,
            2130969021,
            2130969022,
            2130969023,
            2130969024,
            2130969026,
            2130969027,
            2130969028,
            2130969029,
            2130969030,
            2130969050,
            2130969156,
            2130969157,
            2130969158,
            2130969162,
            2130969166,
            2130969167,
            2130969168,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969185,
            2130969190,
            2130969191,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969214,
            2130969219,
            2130969357,
            2130969358,
            2130969359,
            2130969403,
            2130969410,
            2130969415,
            2130969428,
            2130969429,
            2130969430,
            2130969712,
            2130969714,
            2130969716,
            2130969734,
        };
        // 122 ids. Besides its two extra small ids at indices 13 and 14, it adds 2130968846 and
        // 2130968911 and leaves out ids such as 2130969174 and 2130969197, so no single offset
        // maps its indices to group 043's.
        attrIdGroup048 = new int[] {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968624,
            2130968625,
            2130968659,
            2130968660,
            2130968661,
            2130968734,
            2130968846,
            2130968850,
            2130968851,
            2130968911,
            2130968927,
            2130969012,
            2130969013,
            2130969014,
            2130969015,
            2130969016,
            2130969017,
            2130969018,
            2130969019,
            2130969020,
            2130969021,
            2130969022,
            2130969023,
            2130969024,
            2130969026,
            2130969027,
            2130969028,
            2130969029,
            2130969030,
            2130969050,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969214,
            2130969219,
            2130969357,
            2130969358,
            2130969403,
            2130969410,
            2130969415,
            2130969430,
            2130969714,
            2130969716,
        };
        attrIdGroup049 = new int[] {
            2130969140,
            2130969526,
        };
        attrIdGroup050 = new int[] {
            16842931,
            2130969151,
            2130969152,
            2130969153,
            2130969202,
            2130969212,
            2130969213,
        };
        // Eleven ids. 2130968892 to 2130968897 fill indices 1 to 6, and 2130968899 follows at
        // index 7 because 2130968898 is left out; that id sits in group 001.
        attrIdGroup051 = new int[] {
            2130968632,
            2130968892,
            2130968893,
            2130968894,
            2130968895,
            2130968896,
            2130968897,
            2130968899,
            2130968900,
            2130968901,
            2130969322,
        };
        // Eight ids, among them 2130968932, the id left out of group 018's run.
        attrIdGroup052 = new int[] {
            2130968630,
            2130968631,
            2130968658,
            2130968804,
            2130968932,
            2130969047,
            2130969499,
            2130969654,
        };
        // One id, read at index 0 only. The same id is index 12 of group 001, index 3 of group
        // 011, index 4 of group 056, index 8 of group 114 and index 6 of group 140, so its index
        // changes from group to group.
        attrIdGroup053 = new int[] {2130968948};
        attrIdGroup054 = new int[] {
            2130968795,
            2130968948,
            2130968981,
            2130969060,
            2130969483,
            2130969487,
        };
        // Two ids. The first also makes up group 057 alone and is index 0 in both.
        attrIdGroup055 = new int[] {
            2130968662,
            2130968663,
        };
        // 17 ids: one small id at index 0, then 16 larger ones, with the pair 2130969473 and
        // 2130969476 at indices 13 and 14.
        attrIdGroup056 = new int[] {
            16842766,
            2130968650,
            2130968651,
            2130968677,
            2130968948,
            2130968962,
            2130968993,
            2130968994,
            2130969060,
            2130969071,
            2130969315,
            2130969425,
            2130969450,
            2130969473,
            2130969476,
            2130969483,
            2130969723,
        };
        attrIdGroup057 = new int[] {2130968662};
        attrIdGroup058 = new int[] {
            2130969130,
            2130969227,
        };
        // Seven consecutive ids; index i holds 2130969033 plus i, up to 2130969039 at index 6.
        attrIdGroup059 = new int[] {
            2130969033,
            2130969034,
            2130969035,
            2130969036,
            2130969037,
            2130969038,
            2130969039,
        };
        // Ten ids: five small ones at indices 0 to 4 and five larger ones from index 5.
        // 2130969041, at index 7, is also index 17 of group 018.
        attrIdGroup060 = new int[] {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969031,
            2130969040,
            2130969041,
            2130969042,
            2130969721,
        };
        attrIdGroup061 = new int[] {
            16843017,
            16843264,
            2130969045,
        };
        // Three ids. Group 063 is this group without its middle id, so 16842961 is index 2 here
        // and index 1 there, while 16842755 stays at index 0 in both.
        attrIdGroup062 = new int[] {
            16842755,
            16842960,
            16842961,
        };
        attrIdGroup063 = new int[] {
            16842755,
            16842961,
        };
        // Twelve ascending ids. The last four, 16844048 to 16844051, are consecutive at indices 8
        // to 11.
        attrIdGroup064 = new int[] {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
        };
        attrIdGroup065 = new int[] {
            16843173,
            16844052,
        };
        // 14 ids. The run 2130969090 to 2130969093 fills indices 5 to 8.
        attrIdGroup066 = new int[] {
            2130968622,
            2130968674,
            2130968695,
            2130968869,
            2130968889,
            2130969090,
            2130969091,
            2130969092,
            2130969093,
            2130969385,
            2130969452,
            2130969453,
            2130969454,
            2130969736,
        };
        // Seven ids. Its entries at indices 3 to 5 are the three ids that end group 024, where
        // they sit at indices 9 to 11.
        attrIdGroup067 = new int[] {
            2130969269,
            2130969270,
            2130969271,
            2130969387,
            2130969389,
            2130969390,
            2130969393,
        };
        attrIdGroup068 = new int[] {
            2130968642,
            2130969080,
            2130969104,
        };
        // 19 ids: ten consecutive small ids 16843551 to 16843560 at indices 0 to 9, two more small
        // ones at 10 and 11, then seven larger ones. Group 159 lacks the first id, so 16843770
        // moves from index 10 here to index 9 there.
        attrIdGroup069 = new int[] {
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968891,
            2130969046,
            2130969357,
            2130969359,
            2130969712,
            2130969714,
            2130969716,
        };
        // 21 ids. Indices 0 to 15 match group 075 exactly. After that, 2130969738 to 2130969742
        // fill indices 16 to 20 here, while 075 puts 2130969737 first, so 2130969738 is index 16
        // here and 17 there.
        attrIdGroup070 = new int[] {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968891,
            2130969046,
            2130969357,
            2130969359,
            2130969714,
            2130969716,
            2130969738,
            2130969739,
            2130969740,
            2130969741,
            2130969742,
        };
        attrIdGroup071 = new int[] {};
        attrIdGroup072 = new int[] {};
        attrIdGroup073 = new int[] {};
        // Twelve ids. The run 2130969405 to 2130969408 fills indices 6 to 9.
        attrIdGroup074 = new int[] {
            2130968891,
            2130968927,
            2130969046,
            2130969138,
            2130969359,
            2130969403,
            2130969405,
            2130969406,
            2130969407,
            2130969408,
            2130969493,
            2130969714,
        };
        attrIdGroup075 = new int[] {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968891,
            2130969046,
            2130969357,
            2130969359,
            2130969714,
            2130969716,
            2130969737,
            2130969738,
            2130969739,
            2130969740,
            2130969741,
        };
        // 13 ids. 2130969359 to 2130969361 sit at indices 1 to 3, and 2130969718 to 2130969720 sit
        // at indices 7 to 9.
        attrIdGroup076 = new int[] {
            2130969046,
            2130969359,
            2130969360,
            2130969361,
            2130969376,
            2130969378,
            2130969379,
            2130969718,
            2130969719,
            2130969720,
            2130969731,
            2130969732,
            2130969733,
        };
        // 76 ids: nine small ones at indices 0 to 8, then a long stretch that repeats ids from
        // groups 043 and 044 at other positions. Its last four ids, 2130969314, 2130969318,
        // 2130969323 and 2130969327, are in neither of those groups.
        attrIdGroup077 = new int[] {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968659,
            2130968660,
            2130968661,
            2130968734,
            2130968850,
            2130968851,
            2130969050,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969214,
            2130969219,
            2130969314,
            2130969318,
            2130969323,
            2130969327,
        };
        attrIdGroup078 = new int[] {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968916,
            2130968921,
            2130969319,
            2130969482,
        };
        attrIdGroup079 = new int[] {
            16842931,
            16842996,
            16842997,
            16843137,
        };
        attrIdGroup080 = new int[] {
            2130969095,
            2130969099,
        };
        attrIdGroup081 = new int[] {
            16843436,
            16843437,
        };
        attrIdGroup082 = new int[] {
            2130968770,
            2130969087,
            2130969088,
        };
        // 17 consecutive ids, so index i holds 2130969250 plus i; for example, index 5 is
        // 2130969255. This mapping lasts only while no id is removed from the middle.
        attrIdGroup083 = new int[] {
            2130969250,
            2130969251,
            2130969252,
            2130969253,
            2130969254,
            2130969255,
            2130969256,
            2130969257,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969262,
            2130969263,
            2130969264,
            2130969265,
            2130969266,
        };
        // Four consecutive ids, 2130968643 to 2130968646, at indices 0 to 3.
        attrIdGroup084 = new int[] {
            2130968643,
            2130968644,
            2130968645,
            2130968646,
        };
        // Six consecutive ids; index i holds 2130969272 plus i.
        attrIdGroup085 = new int[] {
            2130969272,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
        };
        attrIdGroup086 = new int[] {
            16843296,
            2130969488,
            2130969489,
        };
        // 21 ids: six small ones at indices 0 to 5, then 15 larger ones. The group ends with the
        // pair 2130969529 and 2130969530 at indices 19 and 20, the same pair that closes groups
        // 091 and 136.
        attrIdGroup087 = new int[] {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968650,
            2130968651,
            2130968877,
            2130968948,
            2130969072,
            2130969077,
            2130969078,
            2130969079,
            2130969082,
            2130969083,
            2130969450,
            2130969473,
            2130969476,
            2130969529,
            2130969530,
        };
        attrIdGroup088 = new int[] {
            2130968739,
            2130969468,
            2130969492,
        };
        attrIdGroup089 = new int[] {
            16843277,
            2130968902,
            2130968903,
            2130968904,
            2130968905,
            2130969372,
            2130969435,
            2130969754,
            2130969755,
            2130969756,
        };
        // Ten ids. Indices 0 to 3 hold the same four consecutive small ids that group 087 holds at
        // indices 1 to 4.
        attrIdGroup090 = new int[] {
            16843191,
            16843192,
            16843193,
            16843194,
            2130969111,
            2130969123,
            2130969124,
            2130969131,
            2130969132,
            2130969136,
        };
        // 13 ids. The run 2130968743 to 2130968746 fills indices 3 to 6, and 2130969523, the id
        // left out of group 012, is index 10.
        attrIdGroup091 = new int[] {
            16843237,
            2130968718,
            2130968741,
            2130968743,
            2130968744,
            2130968745,
            2130968746,
            2130969450,
            2130969473,
            2130969476,
            2130969523,
            2130969529,
            2130969530,
        };
        // Three ids. Group 094 drops the middle one and group 147 keeps only the last, so
        // 2130969724 is index 2 here, 1 in group 094 and 0 in group 147.
        attrIdGroup092 = new int[] {
            2130968713,
            2130968733,
            2130969724,
        };
        attrIdGroup093 = new int[] {
            2130968917,
            2130968919,
            2130968920,
            2130968922,
            2130969146,
        };
        attrIdGroup094 = new int[] {
            2130968713,
            2130969724,
        };
        attrIdGroup095 = new int[] {
            2130969473,
            2130969476,
        };
        // Three ids. Group 097 differs only at index 0, so indices 1 and 2 read the same ids in
        // both groups.
        attrIdGroup096 = new int[] {
            16843958,
            16844159,
            2130969226,
        };
        attrIdGroup097 = new int[] {
            16842804,
            16844159,
            2130969226,
        };
        attrIdGroup098 = new int[] {
            2130968783,
            2130969139,
        };
        attrIdGroup099 = new int[] {
            2130969246,
            2130969248,
            2130969366,
            2130969538,
            2130969676,
        };
        // Six ids. Five of them recur in group 101 further along; for example, 16843156 is index 2
        // here and index 4 there. 16843232 does not appear in group 101.
        attrIdGroup100 = new int[] {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232,
        };
        // 23 ids: 13 small ones at indices 0 to 12, then ten larger ones. 2130968591, the id left
        // out of group 019, is index 13.
        attrIdGroup101 = new int[] {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968591,
            2130968611,
            2130968613,
            2130968621,
            2130968854,
            2130969082,
            2130969083,
            2130969374,
            2130969480,
            2130969698,
        };
        // Nine ids. The six consecutive small ids 16843052 to 16843057 fill indices 1 to 6.
        attrIdGroup102 = new int[] {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969424,
            2130969531,
        };
        // Six consecutive ids, 2130969328 to 2130969333, at indices 0 to 5.
        attrIdGroup103 = new int[] {
            2130969328,
            2130969329,
            2130969330,
            2130969331,
            2130969332,
            2130969333,
        };
        attrIdGroup104 = new int[] {
            2130968624,
            2130968625,
            2130968927,
            2130969356,
            2130969358,
            2130969403,
            2130969428,
            2130969429,
            2130969430,
            2130969714,
        };
        // Eight consecutive ids, so index i holds 2130969346 plus i and index 7 is 2130969353.
        attrIdGroup105 = new int[] {
            2130969346,
            2130969347,
            2130969348,
            2130969349,
            2130969350,
            2130969351,
            2130969352,
            2130969353,
        };
        attrIdGroup106 = new int[] {
            2130969377,
            2130969380,
        };
        // 25 ids: nine small ones at indices 0 to 8 and 16 larger ones from index 9. Group 151
        // starts with the same three ids, 16842901 to 16842903, at indices 0 to 2, but its index 3
        // holds 16843087 instead of 16842904.
        attrIdGroup107 = new int[] {
            16842901,
            16842902,
            16842903,
            16842904,
            16842927,
            16843087,
            16843108,
            16843692,
            16844085,
            2130968675,
            2130968676,
            2130969455,
            2130969620,
            2130969621,
            2130969622,
            2130969623,
            2130969624,
            2130969641,
            2130969642,
            2130969643,
            2130969644,
            2130969648,
            2130969649,
            2130969650,
            2130969651,
        };
        attrIdGroup108 = new int[] {
            2130968628,
            2130968890,
            2130969148,
            2130969334,
            2130969357,
            2130969484,
        };
        attrIdGroup109 = new int[] {
            2130968906,
            2130969149,
        };
        attrIdGroup110 = new int[] {
            2130969579,
            2130969580,
            2130969581,
        };
        attrIdGroup111 = new int[] {
            16843093,
            16843097,
            16843173,
            2130969268,
            2130969473,
        };
        attrIdGroup112 = new int[] {
            2130968650,
            2130968948,
            2130969109,
            2130969110,
            2130969115,
            2130969116,
            2130969120,
            2130969121,
            2130969122,
            2130969134,
            2130969135,
            2130969136,
            2130969144,
            2130969320,
        };
        attrIdGroup113 = new int[] {
            2130969053,
            2130969118,
            2130969321,
            2130969387,
            2130969393,
        };
        // 35 ids: four small ones at indices 0 to 3 and 31 larger ones. The run 2130969122 to
        // 2130969129 fills indices 16 to 23.
        attrIdGroup114 = new int[] {
            16842931,
            16842964,
            16842973,
            16843039,
            2130968680,
            2130968919,
            2130968920,
            2130968938,
            2130968948,
            2130969053,
            2130969110,
            2130969112,
            2130969114,
            2130969115,
            2130969116,
            2130969117,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,
            2130969127,
            2130969128,
            2130969129,
            2130969133,
            2130969136,
            2130969137,
            2130969320,
            2130969473,
            2130969476,
            2130969532,
            2130969533,
            2130969534,
            2130969535,
            2130969699,
        };
        attrIdGroup115 = new int[] {
            2130968780,
            2130969578,
        };
        // 19 ids. The run 2130969503 to 2130969507 fills indices 11 to 15, and 2130969700 to
        // 2130969702 close the group at indices 16 to 18.
        attrIdGroup116 = new int[] {
            2130968633,
            2130968924,
            2130968925,
            2130968926,
            2130969225,
            2130969309,
            2130969317,
            2130969362,
            2130969370,
            2130969383,
            2130969451,
            2130969503,
            2130969504,
            2130969505,
            2130969506,
            2130969507,
            2130969700,
            2130969701,
            2130969702,
        };
        attrIdGroup117 = new int[] {2130968673};
        attrIdGroup118 = new int[] {
            16843126,
            16843465,
            2130969384,
        };
        attrIdGroup119 = new int[] {2130969520};
        attrIdGroup120 = new int[] {
            2130969094,
            2130969456,
        };
        attrIdGroup121 = new int[] {
            2130968642,
            2130969044,
            2130969394,
        };
        attrIdGroup122 = new int[] {
            16842972,
            16843551,
            2130969190,
            2130969357,
            2130969734,
        };
        attrIdGroup123 = new int[] {2130969300};
        attrIdGroup124 = new int[] {
            2130969325,
            2130969726,
        };
        attrIdGroup125 = new int[] {
            2130969386,
            2130969392,
        };
        // Twelve ids: three small ones at indices 0 to 2, then the run 2130968995 to 2130968999 at
        // indices 3 to 7.
        attrIdGroup126 = new int[] {
            16842948,
            16842987,
            16842993,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969150,
            2130969448,
            2130969498,
            2130969512,
        };
        attrIdGroup127 = new int[] {
            2130969073,
            2130969074,
            2130969075,
            2130969080,
            2130969743,
        };
        // Like the other single-id groups, this one and group 129 below allow only index 0.
        attrIdGroup128 = new int[] {2130969103};
        attrIdGroup129 = new int[] {2130968669};
        attrIdGroup130 = new int[] {
            16842970,
            16843039,
            16843296,
            16843364,
            2130968785,
            2130968845,
            2130968907,
            2130969049,
            2130969084,
            2130969147,
            2130969431,
            2130969432,
            2130969461,
            2130969462,
            2130969536,
            2130969545,
            2130969735,
        };
        attrIdGroup131 = new int[] {
            2130968642,
            2130969420,
        };
        attrIdGroup132 = new int[] {
            2130968704,
            2130969105,
        };
        // Three ids. Group 132 lacks the middle one, so 2130969105 is index 2 here and index 1
        // there.
        attrIdGroup133 = new int[] {
            2130968704,
            2130968712,
            2130969105,
        };
        attrIdGroup134 = new int[] {
            2130968642,
            2130968877,
        };
        // Ten ids taken from the run 2130968872 to 2130968882 with 2130968877 left out, so index 5
        // holds 2130968878.
        attrIdGroup135 = new int[] {
            2130968872,
            2130968873,
            2130968874,
            2130968875,
            2130968876,
            2130968878,
            2130968879,
            2130968880,
            2130968881,
            2130968882,
        };
        // Eleven ids: the whole run 2130968861 to 2130968867 at indices 0 to 6, then four larger
        // ones.
        attrIdGroup136 = new int[] {
            2130968861,
            2130968862,
            2130968863,
            2130968864,
            2130968865,
            2130968866,
            2130968867,
            2130969473,
            2130969476,
            2130969529,
            2130969530,
        };
        attrIdGroup137 = new int[] {
            2130968709,
            2130968835,
            2130969457,
        };
        // 22 ids. The run 2130969655 to 2130969659 fills indices 9 to 13.
        attrIdGroup138 = new int[] {
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130969051,
            2130969052,
            2130969142,
            2130969143,
            2130969655,
            2130969656,
            2130969657,
            2130969658,
            2130969659,
            2130969666,
            2130969667,
            2130969668,
            2130969672,
            2130969704,
            2130969705,
            2130969706,
            2130969708,
        };
        // Three consecutive ids, 2130969495 to 2130969497.
        attrIdGroup139 = new int[] {
            2130969495,
            2130969496,
            2130969497,
        };
        attrIdGroup140 = new int[] {
            16843039,
            2130968612,
            2130968626,
            2130968647,
            2130968650,
            2130968651,
            2130968948,
            2130969310,
        };
        attrIdGroup141 = new int[] {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969418,
        };
        attrIdGroup142 = new int[] {
            16842960,
            2130968852,
        };
        // Holds the same ids in the same order as group 008, so any index valid there reads the
        // same id here, but only while both lists stay identical.
        attrIdGroup143 = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
        };
        attrIdGroup144 = new int[] {16843161};
        attrIdGroup145 = new int[] {2130968908};
        // 14 ids: three small ones at indices 0 to 2, with the run 2130969660 to 2130969662 at
        // indices 8 to 10.
        attrIdGroup146 = new int[] {
            16843044,
            16843045,
            16843074,
            2130969485,
            2130969502,
            2130969546,
            2130969547,
            2130969549,
            2130969660,
            2130969661,
            2130969662,
            2130969703,
            2130969710,
            2130969711,
        };
        attrIdGroup147 = new int[] {2130969724};
        attrIdGroup148 = new int[] {
            16842754,
            16842994,
            16843087,
        };
        // 26 ids. 2130969550 to 2130969571 are consecutive at indices 0 to 21, so index i holds
        // 2130969550 plus i up to there. 2130969572 and 2130969574 are left out, so index 22 holds
        // 2130969573.
        attrIdGroup149 = new int[] {
            2130969550,
            2130969551,
            2130969552,
            2130969553,
            2130969554,
            2130969555,
            2130969556,
            2130969557,
            2130969558,
            2130969559,
            2130969560,
            2130969561,
            2130969562,
            2130969563,
            2130969564,
            2130969565,
            2130969566,
            2130969567,
            2130969568,
            2130969569,
            2130969570,
            2130969571,
            2130969573,
            2130969575,
            2130969576,
            2130969577,
        };
        // 16 ids. Its last four, 2130969032, 2130969041, 2130969582 and 2130969638, fill indices
        // 12 to 15 here but sit at indices 16, 17, 20 and 21 of group 018.
        attrIdGroup150 = new int[] {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969032,
            2130969041,
            2130969582,
            2130969638,
        };
        // 14 ids. 2130968675 and 2130968676 sit at indices 9 and 10, the same indices they hold in
        // group 107.
        attrIdGroup151 = new int[] {
            16842901,
            16842902,
            16842903,
            16843087,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            2130968675,
            2130968676,
            2130969629,
            2130969641,
            2130969642,
        };
        attrIdGroup152 = new int[] {2130969633};
        // 67 ids: seven small ones at indices 0 to 6 and 60 larger ones. The run 2130968684 to
        // 2130968694 fills indices 7 to 17.
        attrIdGroup153 = new int[] {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130968684,
            2130968685,
            2130968686,
            2130968687,
            2130968688,
            2130968689,
            2130968690,
            2130968691,
            2130968692,
            2130968693,
            2130968694,
            2130968883,
            2130968884,
            2130968885,
            2130968886,
            2130968887,
            2130968888,
            2130968954,
            2130968955,
            2130968956,
            2130968957,
            2130968958,
            2130968959,
            2130968963,
            2130968964,
            2130968965,
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968972,
            2130969055,
            2130969056,
            2130969057,
            2130969058,
            2130969063,
            2130969064,
            2130969065,
            2130969066,
            2130969398,
            2130969399,
            2130969400,
            2130969401,
            2130969402,
            2130969411,
            2130969412,
            2130969413,
            2130969421,
            2130969422,
            2130969423,
            2130969473,
            2130969476,
            2130969515,
            2130969516,
            2130969517,
            2130969518,
            2130969519,
            2130969542,
            2130969543,
            2130969544,
        };
        // 16 ids. 2130969663 to 2130969665 close the group at indices 13 to 15.
        attrIdGroup154 = new int[] {
            16842982,
            16843296,
            16843364,
            2130968947,
            2130969220,
            2130969221,
            2130969222,
            2130969229,
            2130969267,
            2130969313,
            2130969316,
            2130969449,
            2130969647,
            2130969663,
            2130969664,
            2130969665,
        };
        attrIdGroup155 = new int[] {
            16842804,
            2130968960,
            2130968961,
        };
        attrIdGroup156 = new int[] {
            2130969032,
            2130969375,
            2130969382,
            2130969510,
            2130969511,
            2130969625,
            2130969639,
            2130969640,
            2130969645,
            2130969689,
            2130969690,
            2130969725,
        };
        // 30 ids. The run 2130968855 to 2130968860, which fills indices 3 to 8 of group 001, sits
        // at indices 5 to 10 here.
        attrIdGroup157 = new int[] {
            16842927,
            16843072,
            2130968706,
            2130968793,
            2130968794,
            2130968855,
            2130968856,
            2130968857,
            2130968858,
            2130968859,
            2130968860,
            2130969245,
            2130969247,
            2130969311,
            2130969320,
            2130969364,
            2130969365,
            2130969418,
            2130969537,
            2130969539,
            2130969540,
            2130969675,
            2130969679,
            2130969680,
            2130969681,
            2130969682,
            2130969683,
            2130969684,
            2130969686,
            2130969687,
        };
        // Eight ids: seven small ones, with 2130968650 last at index 7.
        attrIdGroup158 = new int[] {
            16842804,
            16842904,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968650,
        };
        attrIdGroup159 = new int[] {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130969712,
        };
        // Eleven ids. It shares 16842960 at index 0 with group 167, along with several larger ids
        // at other positions; for example, 2130969354 is index 6 here and index 7 there.
        attrIdGroup160 = new int[] {
            16842960,
            2130968640,
            2130968848,
            2130968849,
            2130968942,
            2130969149,
            2130969354,
            2130969403,
            2130969513,
            2130969713,
            2130969715,
        };
        attrIdGroup161 = new int[] {
            2130968852,
            2130969444,
            2130969445,
            2130969446,
            2130969447,
        };
        attrIdGroup162 = new int[] {2130969464};
        attrIdGroup163 = new int[] {
            16842752,
            16842970,
            2130969388,
            2130969391,
            2130969652,
        };
        // Three ids. 2130968650 and 2130968651 sit at indices 1 and 2, and the same pair is
        // adjacent in groups 056, 087 and 140.
        attrIdGroup164 = new int[] {
            16842964,
            2130968650,
            2130968651,
        };
        // A single id at index 0. It is also index 0 of groups 043, 044, 047, 048, 077 and 126,
        // and index 1 of group 078.
        attrIdGroup165 = new int[] {16842948};
        attrIdGroup166 = new int[] {
            16842960,
            16842994,
            16842995,
        };
        // 15 ids. It starts with 16842960, followed by the consecutive pair 2130968576 and
        // 2130968577 at indices 1 and 2.
        attrIdGroup167 = new int[] {
            16842960,
            2130968576,
            2130968577,
            2130968779,
            2130968942,
            2130969085,
            2130969086,
            2130969354,
            2130969359,
            2130969381,
            2130969403,
            2130969470,
            2130969713,
            2130969722,
            2130969730,
        };
        // The final assignment of the static initializer. After it, every declared group is set,
        // and the class is fully initialized.
        attrIdGroup168 = new int[] {2130968847};
    }
}
