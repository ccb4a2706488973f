package com.game.miniram.donpush.base;

/**
 * A call that DonpushSDK runs at once when authorized, or after the app key check.
 */
public interface CallAPI {
	void callapi();
}
