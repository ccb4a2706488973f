/*
 * Starts the bonus request only for a logged-in user by posting a delayed message to the SDK
 * handler. Otherwise it reports failure to the Result at once, without any request.
 */
package com.game.miniram.donpush.game;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Message;

import com.game.miniram.donpush.base.CallAPI;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.base.Result;

/**
 * Schedules the bonus post after the stored delay; the delay value is also sent in the post.
 */
final class BonusCall implements CallAPI {
	private final Result result;
	private DonpushSDK sdk;
	BonusCall(DonpushSDK sdk, final Result result) {
		this.sdk = sdk;
		this.result = result;
	}

	@Override
	public void callapi() {
		if (sdk.isLogined()) {
			

			SharedPreferences sp = sdk.mContext.getSharedPreferences("DonpushSDK", Activity.MODE_PRIVATE);
			// Delay in seconds from the DonpushSDK preferences; the default of 0 posts
			// immediately.
			int delay = sp.getInt("delay_time", 0);

			Message msg = new Message();
			msg.obj = result;
			msg.arg1 = delay;
			// The handler reads seconds from arg1, so the milliseconds are computed here: a stored
			// 5 waits 5000 ms.
			sdk.mHandler.sendMessageDelayed(msg, delay*1000);
		} else {
			LogUtils.v("pos", "Result", "You did't login!!");
			sdk.SetResult(false, 0, "You did't login!!", result);
		}

	}
	
	
}
