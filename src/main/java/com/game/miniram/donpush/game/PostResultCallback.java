/*
 * Passes the response that the PC_post request stored in its jsonObject to the caller's Result
 * once the request completes. A null Result is skipped.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.PC_post;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.Result;

final class PostResultCallback implements BaseAPI.NetworkCallbackListener {

	private final Result result;
	private final PC_post pcPost;

	PostResultCallback(final Result result, PC_post api) {
		this.result = result;
		this.pcPost = api;
	}

	
	@Override
	public void onResult() {
		if (result != null) {
			result.result(pcPost.jsonObject);
		}
	}
}
