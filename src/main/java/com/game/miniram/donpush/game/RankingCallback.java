/*
 * Forwards the jsonObject held by the PC_ranking request to the caller's Result when the network
 * layer reports completion. The call is skipped when Result is null.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.PC_ranking;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.Result;

final class RankingCallback implements BaseAPI.NetworkCallbackListener {

	private final Result result;
	private final PC_ranking rankingApi;

	RankingCallback(final Result result, PC_ranking api) {
		this.result = result;
		this.rankingApi = api;
	}

	
	@Override
	public void onResult() {
		if (result != null) {
			result.result(rankingApi.jsonObject);
		}
	}
}
