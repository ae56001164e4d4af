/* Stand-in for Google Play Billing: unpaid unless a test records a purchase. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.*;

public class BillingClient {
	public interface SkuType {
		String INAPP = "inapp";
		String SUBS = "subs";
	}

	public interface BillingResponse {
		int OK = 0;
		int USER_CANCELED = 1;
	}

	private static final List<Purchase> purchases = new ArrayList<>();
	private PurchasesUpdatedListener listener;

	public static void recordPurchase() {
		purchases.add(new Purchase());
	}

	public static void clearPurchases() {
		purchases.clear();
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public void startConnection(BillingClientStateListener stateListener) {
		// Reports OK at once on the calling thread, whereas the real client connects to the store
		// and calls back later.
		stateListener.onBillingSetupFinished(BillingResponse.OK);
	}

	public void endConnection() {
	}

	/** Every recorded purchase, whatever its type */
	public Purchase.PurchasesResult queryPurchases(String skuType) {
		// Ignores skuType, unlike the real client, which lists only purchases of that type.
		return new Purchase.PurchasesResult(new ArrayList<>(purchases));
	}

	/** Bought only when a purchase was recorded */
	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		listener.onPurchasesUpdated(purchases.isEmpty() ? BillingResponse.USER_CANCELED : BillingResponse.OK,
				new ArrayList<>(purchases));
		return BillingResponse.OK;
	}

	public static class Builder {
		private final BillingClient client = new BillingClient();

		public Builder setListener(PurchasesUpdatedListener listener) {
			client.listener = listener;
			return this;
		}

		public BillingClient build() {
			return client;
		}
	}
}
