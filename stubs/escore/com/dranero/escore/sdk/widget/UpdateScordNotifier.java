/*
 * Stand-in for the closed ad/offer-wall SDK (com.dranero.escore): the callbacks through which the
 * SDK reports the user's coin score to the activities that implement them.
 */
package com.dranero.escore.sdk.widget;

public interface UpdateScordNotifier {

	void updateScoreFailed(int type, int code, String error);

	void updateScoreSuccess(int type, int currentScore, int changeScore, String unit);
}
