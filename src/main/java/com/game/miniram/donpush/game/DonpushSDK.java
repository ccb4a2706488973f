package com.game.miniram.donpush.game;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.game.miniram.donpush.api.Server_Info;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.CallAPI;
import com.game.miniram.donpush.base.Common;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.base.Result;
import com.game.miniram.donpush.bean.UserInfo;
import com.game.miniram.donpush.db.DB_Donpush_SDK;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DonpushSDK extends UnityPlayerActivity {
    Context   mContext;
    /**
     * One Volley queue shared by every instance of this class; it is created lazily from the first
     * context passed in.
     */
    private static RequestQueue requestQueue = null;
    
    public static RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		return requestQueue;
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        mContext = this;
    }
        
    /**
     * This constructor lets the SDK be used from an existing context without starting it as the
     * activity.
     */
    public DonpushSDK(Context context) {  
    	mContext = context;
    }

    public DonpushSDK() {
    	mContext =  this;
    }

    /**
     * 
     * @param _APP_KEY
     */
    public void init(String _APP_KEY, boolean is_log, Result result) {
    	// Logging and the app key are global to the process; an empty key leaves any earlier key
    	// unchanged.
    	Common.is_log = is_log;
    	if (!TextUtils.isEmpty(_APP_KEY)) {
    		Common.APP_KEY = _APP_KEY;
    	}
    	Common.SDK_VERSION_CODE = "1.9";
    	
    	// init immediately triggers a score request, which also runs the server authorization
    	// check through doApi.
    	get_score(result);
    }
    
    /**
     * <br/>로그아웃 처리를 하는 API
     * @return 유저 정보 삭제 여부
     */
    public boolean logout() {
    	// The user row is read before deletion so imei and rw can be written back; only email,
    	// email_ses and ses are cleared.
    	DB_Donpush_SDK db = new DB_Donpush_SDK(mContext);
    	db.openDB();
    	UserInfo userInfo = db.get_User_info();
    	boolean result = db.deleteAll_user_info();
    	userInfo.setEmail("");
    	userInfo.setEmail_ses("");
    	userInfo.setSes("");
    	// Empty fields are skipped by the writer, so the restored row holds only the kept values
    	// such as imei and rw.
    	db.insertOrUpdate_user_info(userInfo);
    	db.closeDB();
    	
    	// Reports only whether rows were deleted, not whether the rewrite succeeded.
    	return result;
    }
    
    public boolean login() {
    	if (isLogined()) {
    		return true;
    	}
    	
    	String email_ses = "";
    	String ses = "";
    	String email = "";
    	boolean result = false;
    	
    	// Columns are read by position: 0 is email_ses, 1 is ses, 2 is email.
    	Cursor c = mContext.getContentResolver().query(Uri.parse(Common.CALL_URL), null, null, null, null);
    	if (c != null) {
            if (c.moveToNext()) {
                email_ses = c.getString(0);
                ses = c.getString(1);
                email = c.getString(2);
                
                DB_Donpush_SDK db = new DB_Donpush_SDK(mContext);
                db.openDB();
                
                UserInfo	userInfo	= new UserInfo();
            	
            	userInfo.setEmail(email);
            	userInfo.setEmail_ses(email_ses);
            	userInfo.setSes(ses);
    	    	db.insertOrUpdate_user_info(userInfo);
                
    	    	db.closeDB();
    	    	result = true;
            } else {
            	// An empty provider result clears any stored session; a null cursor leaves the DB
            	// untouched.
            	logout();
            	LogUtils.v("pos", "Result", "Donpsh Session failed!!");
            	
            }
            c.close();
    	}
    	
    	if (result) {
    		LogUtils.v("pos", "Result", "Login success!!");
    	} else {
    		LogUtils.v("pos", "Result", "Login failed!!");
    	}
    	
    	return result;
    }

    /**
     * <br/>로그인하였는지 DB에서 유무 확인해서 bool값 반환
     * @return
     */
    public boolean isLogined() {
    	
    	DB_Donpush_SDK db = new DB_Donpush_SDK(mContext);
    	db.openDB();
    	
    	// Checks email as well as both session values, which isExistRows_user_info alone does not.
    	boolean result = db.isExistRows_user_info();
    	if (result) {
    		UserInfo info = db.get_User_info();
    		if(TextUtils.isEmpty(info.getEmail()) || TextUtils.isEmpty(info.getEmail_ses()) || TextUtils.isEmpty(info.getSes())) {
    			result = false;
    		}
    	}
    	db.closeDB();
    	
    	return result;
    }
    
    /**
     * <br/>로그인 했으면 유저 정보를 얻어오는 함수 비동기 처리 
     * @description 
     * <br/>웹서버에 요청해서 로그인처리가 되어있을 경우 유저의 정보를 얻는 부분(리스너때문에 두가지로 나눔) 
     * 
     */
    public void get_user_info(Result result) {
    	doApi(result, new UserInfoCall(this, result));
    }
    
    /**
     * <br/>저장된 delay_time(초)만큼 지연한 뒤 POST경로에 SES, SESEMAIL, IMEI, RW, 지연시간을 전송하여
     * <br/>결과값을 반환하는 함수
     * @param result
     */
    public void give_bonus_coin(Result result) {
    	doApi(result, new BonusCall(this, result));
    }
    
    /**
     * <br/>랭킹 정보를 요청하는 함수
     * @param result
     */
    public void get_ranking(Result result) {
    	doApi(result, new RankingCall(this, result));
    }
    
    /**
     * <br/>점수 정보를 요청하는 함수
     * @param result
     */
    public void get_score(Result result) {
    	doApi(result, new ScoreCall(this, result));
    }
    
    /**
     * <br/>점수를 전송하는 함수
     * @param result
     */
    public void put_score(String sc, String mb, String name, String ccode, Result result) {
    	doApi(result, new PcScoreApiCall(this, sc, mb, name, ccode, result));
    }
    
    /**
     * <br/> DB에 저장된 IMEI값 반환 (raw가 false면 디코드해서 반환)
     * @return IMEI String
     */
    final String getIMEI(boolean raw) {
    	String imei = getUserInfo_db().getImei();
    	
    	// Fallback order is stored value, then device ID, then Wi-Fi MAC; a MAC of "0" is treated
    	// as absent.
    	if (TextUtils.isEmpty(imei)) { // 저장된 IMEI값이 없다면 기기 ID, MAC 주소 순으로 가져옴
    		try {
    			TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    			imei = telManager.getDeviceId();
    			if (TextUtils.isEmpty(imei)) {
    				imei = getMac();
    				if (TextUtils.isEmpty(imei) || imei.equalsIgnoreCase("0")) {
    					imei = "";
    				}
    			} 
    		} catch (Exception e) {
    			imei = "";
    		}
    	} else {
    		// Only a stored value is decoded; device IDs and MACs fetched here are returned as
    		// they are.
    		if (!raw) {
    			try {
    				imei = BaseAPI.Decode256(imei);
    			} catch (Exception e) {
    				imei = "";
    			}
    		}
    	}
    	return imei;
    }
    
    /**
     * <br/>Wi-Fi MAC 주소를 반환
     * @return MAC 주소
     */
    private String getMac() {
        WifiManager manager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        return  manager.getConnectionInfo().getMacAddress();
    }
    
    /**
     * <br/>DB에서 USER_info테이블 querry해서 데이터 가져오기
     * @return DB에서 가져온 유저 정보 객체
     */
    final UserInfo getUserInfo_db() {
    	DB_Donpush_SDK db = new DB_Donpush_SDK(mContext);
    	db.openDB();
    	
    	UserInfo info = db.get_User_info();
		
    	db.closeDB();
		
    	return info;
    }
    
    /**
     * <br/> 개발자가 초기화하면서 등록한 App_key를 가져오는 함수
     * @return App_key String
     */
    private String getApp_key() {
    	
    	String _APP_KEY = Common.APP_KEY;
    	if (TextUtils.isEmpty(_APP_KEY)) {
    		// Reaching this with no key set from init throws, rather than sending requests without
    		// a key.
    		throw new RuntimeException("Your App key is not defined!!");
    	}
    	return _APP_KEY;
    }
    
    /**
     * <br/>api를 호출하기전에 인증을 받았는지 여부 판단후 인증이 안된 상황이라면 서버 정보를 요청, 검증
     * @param result
     */
    private void doApi(Result result, CallAPI callapi) {
    	// When not yet authorized, the call is deferred into AuthCheckCallback, which receives
    	// callapi to run after the check.
    	if (!Common.is_authorized) { // 인증전이라면 인증 요청후 재 호출 아니라면 그냥 호출
			Server_Info api = new Server_Info(mContext);
			api.request(mContext, new AuthCheckCallback(this, api, callapi, result));
    	} else {
    		if (callapi != null) {
    			callapi.callapi();
    		}
    	}
    }
    
    /**
     * Builds the same {status, error, msg} shape the server responses use, so callers parse one
     * format.
     */
    final void SetResult(boolean status, int errorCode, String msg, Result result) {
    	JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", status);
			jsonObject.put("error", errorCode);
			jsonObject.put("msg", msg);
			 
			if (result != null) {
				result.result(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    /**
     * Created with the instance, so delayed bonus messages run on the thread that constructed the
     * SDK.
     */
    Handler mHandler = new ResultMessageHandler(this);
    
    
}
