/* Stand-in for Google Play Billing: unpaid unless a test records a purchase. */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
	public static class PurchasesResult {
		private final List<Purchase> purchases;

		PurchasesResult(List<Purchase> purchases) {
			this.purchases = purchases;
		}

		public List<Purchase> getPurchasesList() {
			return purchases;
		}
	}
}
