package com.game.miniram.donpush.game;

import android.os.Handler;
import android.os.Message;

import com.game.miniram.donpush.api.PC_post;
import com.game.miniram.donpush.base.Result;
import com.game.miniram.donpush.bean.UserInfo;

/**
 * Runs the delayed bonus post; msg.obj must be the Result and arg1 the delay in seconds, which is
 * also sent as the delay field.
 */
final class ResultMessageHandler extends Handler {
	
	private DonpushSDK sdk;
	ResultMessageHandler(DonpushSDK sdk) {
		this.sdk = sdk;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		Result result = (Result) msg.obj;
		int delay = msg.arg1;
		// User data is read when the message fires, not when it was queued, so a logout during the
		// delay changes what is sent.
		UserInfo info = sdk.getUserInfo_db();
		// arg1 becomes a string, so a delay of 5 is posted as "5".
		PC_post postApi = new PC_post(sdk.mContext, info.getEmail_ses(), info.getSes(), info.getImei(), info.getRw(), delay+"");
		postApi.request(sdk.mContext, new PostResultCallback(result, postApi));
		
	}
	
}
