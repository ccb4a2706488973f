/*
 * Hands the JSON held by a finished PC_score request to the caller's Result, so the PC_score given
 * here must be the same one that was sent.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.PC_score;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.Result;

final class PcScoreResultCallback implements BaseAPI.NetworkCallbackListener {

    private final Result    resultCallback;

    private final PC_score  pcScore;

    PcScoreResultCallback(Result resultCallback, PC_score pcScore){
        this.resultCallback = resultCallback;
        this.pcScore = pcScore;
    }

    @Override
    public final void onResult() {
        // With a null Result the response is dropped.
        if(resultCallback != null) resultCallback.result(pcScore.jsonObject);
    }
}
