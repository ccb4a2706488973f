/*
 * Forwards the jsonObject held by the User_info request to the caller's Result when the network
 * layer reports completion. The call is skipped when Result is null.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.User_info;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.Result;

final class UserInfoCallback implements BaseAPI.NetworkCallbackListener {

	private final Result result;
	private final User_info userInfoApi;

	UserInfoCallback(final Result result, User_info api) {
		this.result = result;
		this.userInfoApi = api;
	}

	
	@Override
	public void onResult() {
		if (result != null) {
			result.result(userInfoApi.jsonObject);
		}
	}
}
