/*
 * Stand-in for the closed ad/offer-wall SDK (com.dranero.escore): the coin score and the offer list.
 * It answers unpaid: the score is always no coins, and the offer list is empty.
 */
package com.dranero.escore.scorewall;

import android.app.AlertDialog;
import android.content.Context;

import com.dranero.escore.sdk.widget.UpdateScordNotifier;

public class ScoreWallSDK {

	private final Context context;
	private final UpdateScordNotifier notifier;

	private ScoreWallSDK(Context context, UpdateScordNotifier notifier) {
		this.context = context;
		this.notifier = notifier;
	}

	public static ScoreWallSDK getInstance(Context context, UpdateScordNotifier notifier) {
		return new ScoreWallSDK(context, notifier);
	}

	/** Reports the user's score to the notifier: no coins. */
	public void getScore() {
		notifier.updateScoreSuccess(0, 0, 0, "");
	}

	/** Shows the offer list, which holds no offers. */
	public void showAdlist() {
		new AlertDialog.Builder(context).setItems(new String[0], null).show();
	}
}
