/*
 * Handles the reply to an authorization check. On success it stores the server's base API address
 * in the shared static Common fields, marks the app authorized and then runs the queued CallAPI.
 * On failure it clears that state and reports false to the caller's Result through the SDK.
 */
package com.game.miniram.donpush.game;

import com.game.miniram.donpush.api.Server_Info;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.CallAPI;
import com.game.miniram.donpush.base.Common;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.base.Result;

final class AuthCheckCallback implements BaseAPI.NetworkCallbackListener {

    private final Server_Info   serverInfo;

    private final CallAPI       callApi;

    private final Result        resultCallback;

    private DonpushSDK          sdk;

    AuthCheckCallback(DonpushSDK sdk, Server_Info serverInfo, CallAPI api, Result resultCallback){
        this.sdk = sdk;
        this.serverInfo = serverInfo;
        this.callApi = api;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onResult() {
        if(this.serverInfo.api.status){
            Common.BASE_API = this.serverInfo.base_api;
            Common.is_authorized = true;

            // When callApi is null, a successful check ends here and nothing is sent to
            // resultCallback.
            if(callApi != null)
                callApi.callapi();
        }else{
            Common.BASE_API = "";
            Common.is_authorized = false;
            LogUtils.v("parse", "DonpushSDK", "Network enable or you have input wrong APPKEY!");
            sdk.SetResult(false, 0, "Network enable or you have input wrong APPKEY!", resultCallback);
        }
    }
}
