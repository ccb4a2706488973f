/*
 * Forwards the jsonObject held by the PC_score request to the caller's Result when the request
 * completes. Nothing is delivered when Result is null.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.PC_score;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.Result;

final class ScoreCallback implements BaseAPI.NetworkCallbackListener {

	private final Result result;
	private final PC_score scoreApi;

	ScoreCallback(final Result result, PC_score api) {
		this.result = result;
		this.scoreApi = api;
	}

	
	@Override
	public void onResult() {
		if (result != null) {
			result.result(scoreApi.jsonObject);
		}
	}
}
