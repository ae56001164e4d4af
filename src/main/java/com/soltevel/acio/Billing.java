package com.soltevel.acio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.android.billingclient.api.*;
import com.android.billingclient.api.BillingClient.*;

import java.util.List;

/** PRO through the store; the premium file stands for a purchase that the store lists */
public class Billing extends Activity implements PurchasesUpdatedListener, BillingClientStateListener {
	static final String PREMIUM_FILE = "PREMIUM";

	private BillingClient client;

	/** Writes the premium file when the store lists a purchase of this app, else deletes it. */
	public static void getPurchaseDetails(Context context) {
		BillingClient client = BillingClient.newBuilder(context).setListener(new PurchasesUpdatedListener() {
			public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
			}
		}).build();
		client.startConnection(new BillingClientStateListener() {
			public void onBillingSetupFinished(int responseCode) {
				if (responseCode != BillingResponse.OK)
					return;
				if (client.queryPurchases(SkuType.SUBS).getPurchasesList().isEmpty()
						&& client.queryPurchases(SkuType.INAPP).getPurchasesList().isEmpty())
					context.deleteFile(PREMIUM_FILE);
				else
					Utils.writeFile(context, PREMIUM_FILE, "PRO", false);
				client.endConnection();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		client = BillingClient.newBuilder(this).setListener(this).build();
		client.startConnection(this);
	}

	/** Starts the purchase of the monthly subscription or the one-time product, by "mode". */
	public void onBillingSetupFinished(int responseCode) {
		if (responseCode != BillingResponse.OK)
			onPurchasesUpdated(responseCode, null);
		else
			client.launchBillingFlow(this, BillingFlowParams.newBuilder().setSku(
					Utils.stringCompare(getIntent().getStringExtra("mode"), "monthly") ? "pro_monthly" : "pro_once").build());
	}

	public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
		boolean bought = responseCode == BillingResponse.OK && purchases != null && !purchases.isEmpty();
		if (bought)
			Utils.writeFile(this, PREMIUM_FILE, "PRO", false);
		Toast.makeText(this, bought ? "PRO upgrade done" : "The purchase was not completed", Toast.LENGTH_LONG).show();
		client.endConnection();
		finish();
	}
}
