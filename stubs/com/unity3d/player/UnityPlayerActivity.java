/*
 * Stand-in for Unity's player activity, which the game's Unity build supplies and which cannot be
 * had here: a plain Activity, so that DonpushSDK can be started as the game's activity.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * Unlike Unity's activity, this one never creates or runs a UnityPlayer.
 */
public class UnityPlayerActivity extends Activity {
}
