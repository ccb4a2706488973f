/*
 * Requests ranking data for this device by resolving the IMEI and issuing a PC_ranking request,
 * whose result RankingCallback forwards.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.PC_ranking;
import com.game.miniram.donpush.base.CallAPI;
import com.game.miniram.donpush.base.Result;

final class RankingCall implements CallAPI {
	private final Result result;
	private DonpushSDK sdk;
			
	RankingCall(DonpushSDK sdk, final Result result) {
		this.sdk = sdk;
		this.result = result;
	}

	@Override
	public void callapi() {
		// With raw false, a stored IMEI is decoded. Without a stored one, the device ID or Wi-Fi
		// MAC is used, or else an empty string.
		String imei = sdk.getIMEI(false);
		PC_ranking api = new PC_ranking(sdk.mContext, imei);
		api.request(sdk.mContext, new RankingCallback(result, api));

	}
	
	
}
