/*
 * Static catalog of question papers. Each set has a display title, a paper count and three
 * parallel arrays holding paper titles, resource names and question counts. Options passes the
 * QP_TITLE values as the Subject extra, and RandPick groups the resource arrays by index.
 */
package com.soltevel.acio;

// Subject and file names

public class QPConfig {

	public static int ALL_QUES_COUNT = 500;

	/**
	 * Equals the length of the three parallel arrays below; entry i in each describes the same
	 * paper, for example index 2 is "ACIO Practice 2021 (Part 3)", "cent_intelligence3" and "20".
	 */
	public static int QP_COUNT_ACIO_20 = 5;
	public static String QP_TITLE_ACIO_20 = "ACIO Practice 2021" ;

	/**
	 * Built from QP_TITLE_ACIO_20 during class initialization, which runs in textual order, so the
	 * base title must be declared above.
	 */
	public static String[] QTitle_ACIO_20  = {
		QP_TITLE_ACIO_20 + " (Part 1)",
		QP_TITLE_ACIO_20 + " (Part 2)",
		QP_TITLE_ACIO_20 + " (Part 3)",
		QP_TITLE_ACIO_20 + " (Part 4)",
		QP_TITLE_ACIO_20 + " (Part 5)"
	};

	public static String[] resQP_ACIO_20 = {
		"cent_intelligence1" ,
		"cent_intelligence2" ,
		"cent_intelligence3" ,
		"cent_intelligence4" ,
		"cent_intelligence5"
	};

	/**
	 * Question counts are stored as strings, one per paper.
	 */
	public static String[] qCount_ACIO_20 = { "20", "20", "20", "20", "20" };

	/**
	 * Each model set holds a single 100-question paper, so its count is 1 and its arrays have one
	 * entry.
	 */
	public static String QP_TITLE_ACIO1="ACIO Model Set 1";
	public static int QP_COUNT_ACIO1=1;
	public static String[] QTitle_ACIO1 = {
		QP_TITLE_ACIO1
	};

	public static String[] resQP_ACIO1 = {
		"qp_acio_practice_1"
	};
	public static String[] qCount_ACIO1 = { "100" };

	public static String QP_TITLE_ACIO2="ACIO Model Set 2";
	public static int QP_COUNT_ACIO2=1;
	public static String[] QTitle_ACIO2 = {
		QP_TITLE_ACIO2
	};

	public static String[] resQP_ACIO2 = {
		"qp_acio_practice_2"
	};
	public static String[] qCount_ACIO2 = { "100" };

	public static String QP_TITLE_ACIO3="ACIO Model Set 3";
	public static int QP_COUNT_ACIO3=1;
	public static String[] QTitle_ACIO3 = {
		QP_TITLE_ACIO3
	};

	public static String[] resQP_ACIO3 = {
		"qp_acio_practice_3"
	};
	public static String[] qCount_ACIO3 = { "100" };

	public static String QP_TITLE_ACIO4="ACIO Model Set 4";
	public static int QP_COUNT_ACIO4=1;
	public static String[] QTitle_ACIO4 = {
		QP_TITLE_ACIO4
	};

	public static String[] resQP_ACIO4 = {
		"qp_acio_practice_4"
	};
	public static String[] qCount_ACIO4 = { "100" };

	public static String QP_TITLE_ACIO5="ACIO Model Set 5";
	public static int QP_COUNT_ACIO5=1;
	public static String[] QTitle_ACIO5 = {
		QP_TITLE_ACIO5
	};

	public static String[] resQP_ACIO5 = {
		"qp_acio_practice_5"
	};
	public static String[] qCount_ACIO5 = { "100" };

	// 2D arrays

	public static String[][] RandPick = {
		resQP_ACIO_20,       //  0
		resQP_ACIO1,        //  1
		resQP_ACIO2,        //  2
		resQP_ACIO3,        //  3
		resQP_ACIO4,        //  4
		resQP_ACIO5         //5
	};
}
