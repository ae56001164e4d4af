/* Stand-in for Google Play Billing: unpaid unless a test records a purchase. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
	void onBillingSetupFinished(int responseCode);
}
