/*
 * Sends a score update once it is run as the deferred CallAPI. It reads the stored user record and
 * builds a PC_score PUT request from the device id, the record's rw value and the given sc, mb,
 * name and country code. It then sends that request with a PcScoreResultCallback that hands the
 * response to the caller.
 */
package com.game.miniram.donpush.game;

import com.android.volley.Request;
import com.game.miniram.donpush.api.PC_score;
import com.game.miniram.donpush.base.CallAPI;
import com.game.miniram.donpush.base.Result;
import com.game.miniram.donpush.bean.UserInfo;

final class PcScoreApiCall implements CallAPI {

    private final String    sc;

    private final String    mb;

    private final String    name;

    private final String    countryCode;

    private final Result    resultCallback;

    private DonpushSDK sdk;

    PcScoreApiCall(DonpushSDK sdk, String sc, String mb, String name, String countryCode, Result resultCallback){
        this.sdk = sdk;
        this.sc = sc;
        this.mb = mb;
        this.name = name;
        this.countryCode = countryCode;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void callapi(){
        // The stored record is read when the request is made, not in the constructor.
        UserInfo _u_db_info = sdk.getUserInfo_db();

        //Call to Up High Score
        PC_score _score = new PC_score(sdk.mContext,
                sdk.getIMEI(true), _u_db_info.getRw(),
                sc, mb, name, countryCode, Request.Method.PUT);

        //Result Call
        PcScoreResultCallback _score_result = new PcScoreResultCallback(resultCallback, _score);

        //Execute Api
        _score.request(sdk.mContext, _score_result);
    }

}
