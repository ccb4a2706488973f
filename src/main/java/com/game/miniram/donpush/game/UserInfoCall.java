/*
 * Requests the user's info from the server only when the local user table holds email, email_ses
 * and ses. Otherwise it answers the Result directly with status false and error 0.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.User_info;
import com.game.miniram.donpush.base.CallAPI;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.base.Result;
import com.game.miniram.donpush.bean.UserInfo;

final class UserInfoCall implements CallAPI {
	private final Result result;
	private DonpushSDK sdk;
	UserInfoCall(DonpushSDK sdk, final Result result) {
		this.sdk = sdk;
		this.result = result;
	}

	@Override
	public void callapi() {
		if (sdk.isLogined()) {
			UserInfo info = sdk.getUserInfo_db();
			// The stored email_ses and ses are sent, and UserInfoCallback later forwards the
			// response kept in api.jsonObject.
			User_info api = new User_info(sdk.mContext, info.getEmail_ses(), info.getSes());
			api.request(sdk.mContext, new UserInfoCallback(result, api));
		} else {
			LogUtils.v("pos", "Result", "You did't login!!");
			sdk.SetResult(false, 0, "You did't login!!", result);
		}

	}
	
	
}
