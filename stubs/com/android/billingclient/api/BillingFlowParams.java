/* Stand-in for Google Play Billing: unpaid unless a test records a purchase. */
package com.android.billingclient.api;

public class BillingFlowParams {
	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		public Builder setSku(String sku) {
			return this;
		}

		public BillingFlowParams build() {
			return new BillingFlowParams();
		}
	}
}
