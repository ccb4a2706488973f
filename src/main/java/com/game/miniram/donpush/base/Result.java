package com.game.miniram.donpush.base;

import org.json.JSONObject;

/**
 * The callback through which every public call of DonpushSDK answers the game with a JSON object.
 */
public interface Result {
	void result(JSONObject jsonObject);
}
