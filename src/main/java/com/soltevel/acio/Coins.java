package com.soltevel.acio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.List;

/** Coins earned in exams, and the upgrade that they buy */
public class Coins extends Activity {
	/** Stored in place of the balance once the upgrade is bought */
	public static final String COIN_UPGRADE = "UPGRADED";
	static final String COIN_FILE = "COINS";
	static final int UPGRADE_PRICE = 100;

	public static String readCoins(Context context) {
		List<String> lines = Utils.readLines(context, COIN_FILE);
		return lines.isEmpty() ? "0" : lines.get(0);
	}

	/** Adds to the balance; nothing once it was spent on the upgrade. */
	public static void addCoins(Context context, int count) {
		String coins = readCoins(context);
		if (!coins.equals(COIN_UPGRADE))
			Utils.writeFile(context, COIN_FILE, String.valueOf(Integer.parseInt(coins) + count), false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String coins = readCoins(this);
		setTitle("Coins: " + coins);
		Button bUpgrade = new Button(this);
		bUpgrade.setText("Upgrade for " + UPGRADE_PRICE + " coins");
		bUpgrade.setEnabled(!coins.equals(COIN_UPGRADE));
		bUpgrade.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				int needed = UPGRADE_PRICE - Integer.parseInt(readCoins(Coins.this));
				if (needed > 0) {
					bUpgrade.setText("Collect " + needed + " more coins to upgrade");
				}
				else {
					Utils.writeFile(Coins.this, COIN_FILE, COIN_UPGRADE, false);
					bUpgrade.setEnabled(false);
				}
			}
		});
		setContentView(bUpgrade);
	}
}
