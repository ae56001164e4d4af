package com.soltevel.acio;

import android.content.Context;

/** PRO check: true when Billing has written the premium file, after the store listed a purchase */
public class ActivateKey {

	public static boolean checkPremiumFile(Context context) {
		return context.getFileStreamPath(Billing.PREMIUM_FILE).exists();
	}
}
