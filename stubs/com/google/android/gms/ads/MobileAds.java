/* Stand-in for the Google Mobile Ads SDK: shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context) {
	}

	public static void setRequestConfiguration(RequestConfiguration configuration) {
	}
}
