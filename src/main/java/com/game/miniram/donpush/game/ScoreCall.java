/*
 * Fetches the score for this device with a GET PC_score request keyed by the decoded IMEI, with
 * the five other arguments left null. init reaches this through get_score, so it runs after the
 * first authorization check.
 */
package com.game.miniram.donpush.game;

import com.android.volley.Request;
import com.game.miniram.donpush.api.PC_score;
import com.game.miniram.donpush.base.CallAPI;
import com.game.miniram.donpush.base.Result;

final class ScoreCall implements CallAPI {
	private final Result result;
	private DonpushSDK sdk;
	ScoreCall(DonpushSDK sdk, final Result result) {
		this.sdk = sdk;
		this.result = result;
	}

	@Override
	public void callapi() {
			String imei = sdk.getIMEI(false);
			PC_score api = new PC_score(sdk.mContext, imei, null, null, null, null, null, Request.Method.GET);
			api.request(sdk.mContext, new ScoreCallback(result, api));

	}
	
	
}
