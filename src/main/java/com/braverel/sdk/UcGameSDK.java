/*
 * Drives the UCGameSdk library through init, login, logout, exit, role-data and payment calls,
 * tracking progress in an SDKState that both the event handlers and the callers update. initSDK
 * registers one event receiver whose handlers move the state and forward results to UxmwSDK. A
 * login requested before init finishes is deferred through loginAfterInit and replayed from the
 * init-success handler. Payment first posts the order id, session id and game id to the Uxmw
 * server in an AsyncTask, then passes the returned sign and account id to the library's pay call
 * on the main thread.
 */
package com.braverel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.uc.gamesdk.UCGameSdk;

import com.braverel.sdk.platform.UxmwExitListener;
import com.braverel.sdk.utils.UxmwHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * uc SDK操作部分
 */
public class UcGameSDK {
	private static String TAG = "UCGame";
	private static UcGameSDK instance;

	/**
	 * The stages are ordered. isInited and login compare ordinals, so anything from StateInited
	 * onward counts as initialized.
	 */
	private SDKState state = SDKState.StateDefault;

	private boolean loginAfterInit = false;
	private UCOrientation ucOrientation;
	/**
	 * Static because the static preRxmwOrder sends it. It is 0 when the UCGameID param is missing
	 * or not a number.
	 */
	private static int uCGameID;
	private SDKEventReceiver eventReceiver;
	/**
	 * Set by the login-success handler and sent with each order request. It stays null until a
	 * login succeeds.
	 */
	private static String ucSid;
	
	/**
	 * Opened lazily in initSDK. Its HAS_DIALOG flag is set true at each init, and the exit handler
	 * clears every key.
	 */
	private SharedPreferences sharedPreferences;
	
	/**
	 * Stored by exitSDK and called by the exit handler after the activity is finished.
	 */
	UxmwExitListener uXmwExitListener;

	private UcGameSDK() {

	}

	public static UcGameSDK getInstance() {
		if (instance == null) {
			instance = new UcGameSDK();
		}
		return instance;
	}

	/**
	 * Any orientation other than exactly PORTRAIT, including a missing one, becomes LANDSCAPE.
	 */
	private void parseSDKParams(SDKParams params) {
		String orientation = params.getString("UCOrientation");
		if (orientation != null && orientation.equals("PORTRAIT")) {
			this.ucOrientation = UCOrientation.PORTRAIT;
		} else {
			this.ucOrientation = UCOrientation.LANDSCAPE;
		}
		String uCGameIDStr = params.getString("UCGameID");
		try {
			// Example: "123" gives 123, while null or "abc" throws and falls back to 0.
			uCGameID = Integer.parseInt(uCGameIDStr);
		} catch (Exception e) {
			uCGameID = 0;
		}
	}

	public void initSDK(SDKParams params) {
        this.parseSDKParams(params);
		// The activity comes from UxmwSDK rather than the caller, so that context must already be
		// set.
		this.initSDK(UxmwSDK.getInstance().getContext());
	}

	public void initSDK(final Activity context) {
		// Guards only against re-entry while an init is pending. A call after init succeeded or
		// failed runs init again.
		if (this.state == SDKState.StateIniting) {
			return;
		}
		this.state = SDKState.StateIniting;
		
		if(sharedPreferences==null) sharedPreferences= context.getSharedPreferences("config_Dialog", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putBoolean("HAS_DIALOG", true);
		edit.commit();

		// The receiver is built once and reused on later inits. onDestroy unregisters it and sets
		// it to null, so the next init builds a fresh one.
		if (this.eventReceiver == null) {
			this.eventReceiver = new SDKEventReceiver() {
				// 初始化回调
				@Subscribe(event = 1)
				private void onInitSucc() {
					UcGameSDK.this.state = SDKState.StateInited;
					UxmwSDK.getInstance().onResult(1, "INIT_SUCCESS");		
					// Replays a login that arrived before init completed. The flag is cleared
					// first so the login runs once.
					if (loginAfterInit) {
						loginAfterInit = false;
						login(UxmwSDK.getInstance().getContext());
					}
				}

				@Subscribe(event = 2)
				private void onInitFailed(String data) {
					// Back to StateDefault, so a later login call starts init again.
					UcGameSDK.this.state = SDKState.StateDefault;
					UxmwSDK.getInstance().onResult(2, "INIT_FAIL");	
				}
				// 登陆回调
				@Subscribe(event = 4)
				private void onLoginSucc(String sid) {
					UcGameSDK.this.state = SDKState.StateLogined;
					ucSid = sid;
					// The session id is wrapped as JSON with a single sid key before it goes to
					// UxmwSDK.
					String loginResult = encodeLoginResult(sid);
					UxmwSDK.getInstance().onLoginResult(loginResult);
				}

				@Subscribe(event = 5)
				private void onLoginFailed(String desc) {
					// Returns to StateInited so login can be retried without another init.
					UcGameSDK.this.state = SDKState.StateInited;
					UxmwSDK.getInstance().onResult(5, "" + desc);
				}

				// 支付回调
				@Subscribe(event = 7)
				private void onCreateOrderSucc(OrderInfo orderInfo) {
					// 创建订单成功
				}

				@Subscribe(event = 8)
				private void onPayUserExit(OrderInfo orderInfo) {
				}

				// 登出回调
				@Subscribe(event = 13)
				private void onLogoutSucc() {
					UxmwSDK.getInstance().onResult(8, "logout success");
					UxmwSDK.getInstance().onLogout();
				}

				@Subscribe(event = 14)
				private void onLogoutFailed() {
					UxmwSDK.getInstance().onResult(9, "登出失败");
				}

				// 退出回调
				@Subscribe(event = 15)
				private void onExit(String desc) {
					// Clears all stored preferences, finishes the UxmwSDK activity, then tells the
					// exit listener. If exitSDK was never called, the listener is null and is
					// skipped.
					SharedPreferences.Editor edit = sharedPreferences.edit();
					edit.clear();
					edit.commit();
					
					UxmwSDK.getInstance().getContext().finish();
					
					if (uXmwExitListener != null) {
						uXmwExitListener.onExitFinish();
					}
				}
			};
		}

		// Registered on every init, including repeats with the same receiver.
		UCGameSdk.defaultSdk().registerSDKEventReceiver(this.eventReceiver);

		ParamInfo gameParamInfo = new ParamInfo();
		gameParamInfo.setGameId(uCGameID);
		gameParamInfo.setOrientation(this.ucOrientation);

		cn.gundam.sdk.shell.param.SDKParams extParams = new cn.gundam.sdk.shell.param.SDKParams();
		extParams.put("gameParams", gameParamInfo);
		try {
			// Only a missing-activity exception is caught here. It leaves the state at
			// StateIniting, so further initSDK calls return early until an event handler changes
			// it.
			UCGameSdk.defaultSdk().initSdk(context, extParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}

		// The destroy callback undoes the registration made above.
		UxmwSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onDestroy() {
				super.onDestroy();
				UCGameSdk.defaultSdk().unregisterSDKEventReceiver(
						UcGameSDK.this.eventReceiver);
				UcGameSDK.this.eventReceiver = null;
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		});

	}

	public void login(final Activity context) {
		// Before init completes, login is queued and init is started. If init is already pending,
		// initSDK returns at once, but the flag still makes the pending success handler log in.
		if (this.state.ordinal() < SDKState.StateInited.ordinal()) {
			this.loginAfterInit = true;
			this.initSDK(context);
		} else {
			if (!SDKTools.isNetworkAvailable(context)) {
				UxmwSDK.getInstance().onResult(0, "The network now is unavailable");
				return;
			}
			// StateLogin marks a login in flight. The success or failure handler sets the final
			// state.
			this.state = SDKState.StateLogin;
			try {
				UCGameSdk.defaultSdk().login(context, null);
			} catch (AliLackActivityException e) {
				e.printStackTrace();
				// A missing activity keeps init valid, while a not-initialized error drops to
				// StateDefault so the next login runs init again.
				this.state = SDKState.StateInited;
				UxmwSDK.getInstance().onResult(5, "" + e);
			} catch (AliNotInitException e) {
				e.printStackTrace();
				this.state = SDKState.StateDefault;
				UxmwSDK.getInstance().onResult(5, "" + e);
			}
		}
	}

	/**
	 * Logout is requested and login is called right after, without waiting for the logout
	 * handlers.
	 */
	public void switchLogin(Activity context) {
		logout(context);
		login(context);
		Log.e(TAG, "触发switchLogin()");
	}

	/**
	 * Library exceptions are only printed. Outcomes come back through the logout event handlers.
	 */
	public void logout(Activity context) {
		try {
			UCGameSdk.defaultSdk().logout(context, null);
		} catch (AliNotInitException e) {
			e.printStackTrace();
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	public void exitSDK(Activity activity,UxmwExitListener _uxmwExitListener) {
		this.uXmwExitListener = _uxmwExitListener;
		try {
			UCGameSdk.defaultSdk().exit(activity, null);
		} catch (AliNotInitException e) {
			e.printStackTrace();
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Payment data of the latest accepted pay call. doPay reads the price and order id from it
	 * when the server reply arrives, so a newer pay call replaces it.
	 */
	private PayParams params;

	public void pay(final Activity context, PayParams data) {

		if (data == null) {
			return;
		}

		// Checks run in order: null data, init state, network. Each failure except null data
		// reports through onResult.
		if (!this.isInited()) {
			UxmwSDK.getInstance().onResult(2, "The sdk is not inited.");
			return;
		}

		if (!SDKTools.isNetworkAvailable(context)) {
			UxmwSDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}
		this.params = data;

		// The server order request runs off the main thread, and doPay continues in onPostExecute.
		GetOrderTask task = new GetOrderTask(context, data.getOrderID());
		task.execute();
	}

	private void doPay(final Activity context, String preOrderJson) {

		// A null or empty reply, for example when the server request threw, ends payment without
		// any result callback.
		if (preOrderJson == null || preOrderJson.equals("")) {
			return;
		}

		try {
			JSONObject orderJson = new JSONObject(preOrderJson);
			// Missing keys become empty strings rather than failing.
			String orderSign = orderJson.optString("sign", "");
			String ucAccountId = orderJson.optString("accountId", "");

			cn.gundam.sdk.shell.param.SDKParams extParams = new cn.gundam.sdk.shell.param.SDKParams();
			extParams.put("callbackInfo", "XMW");
			extParams.put("notifyUrl", "http://notify.example/notification/uc_7.3.4.2");
			/**
			 * 游戏充值金额，单位：元。
			 */
			extParams.put("amount", "" + this.params.getPrice());

			/**
			 * CP订单号，用来在支付完成后标识订单，游戏中保持唯一。最多64个字符。
			 */
			extParams.put("cpOrderId", this.params.getOrderID());

			/**
			 * UC的accountId，在使用UC SDK的登录功能时获得。本参数可以用于在支付结果通知时标识用户。最多64个字符。 强烈建议传入。
			 */
			extParams.put("accountId", ucAccountId);

			/**
			 * 签名类型。仅支持"MD5"。
			 */
			extParams.put("signType", "MD5");

			/**
			 * 签名，由服务端下单接口返回。
			 */
			extParams.put("sign", orderSign);

			// Any exception, including malformed JSON, is printed and the payment stops without a
			// result callback.
			UCGameSdk.defaultSdk().pay(context, extParams);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean isInited() {
		// True for StateInited, StateLogin and StateLogined.
		return this.state.ordinal() >= SDKState.StateInited.ordinal();
	}

	private String encodeLoginResult(String sid) {
		JSONObject loginResJson = new JSONObject();
		try {
			loginResJson.put("sid", sid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Example: sid abc gives {"sid":"abc"}.
		return loginResJson.toString();
	}

	public void submitExtraData(Activity context, UserExtraData extraData) {
		if (extraData == null) {
			return;
		}
		cn.gundam.sdk.shell.param.SDKParams sdkParams = new cn.gundam.sdk.shell.param.SDKParams();
		sdkParams.put("roleId", extraData.getRoleID());
		sdkParams.put("roleName", extraData.getRoleName());
		// The level and creation time go through Long.valueOf. A non-numeric value throws
		// NumberFormatException before the try below.
		sdkParams.put("roleLevel", Long.valueOf(extraData.getRoleLevel()));
		sdkParams.put("roleCTime", Long.valueOf(extraData.getRoleCreateTime()));
		sdkParams.put("zoneId", ""+extraData.getServerID());
		sdkParams.put("zoneName", extraData.getServerName());

		try {
			 // Argument and SDK-state exceptions are only logged or printed; nothing is reported
			 // to UxmwSDK.
			 UCGameSdk.defaultSdk().submitRoleData(context, sdkParams);
		} catch (IllegalArgumentException e) {
			Log.e("Uc", "传入参数错误异常处理");
		} catch (AliNotInitException e) {
			e.printStackTrace();
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 到自己的serverurl下单，返回订单信息json.
	 *
	 */
	public static String preRxmwOrder(String orderId){
		// Returns null if building the request or the HTTP post throws, and doPay then treats the
		// reply as nothing to pay.
		String result = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("rsdk",UxmwSDK.getInstance().getChannleName());
			params.put("sid", ucSid);
			params.put("gameId",""+uCGameID);
			params.put("serial",orderId);
			params.put("callbackInfo","XMW");
			// Posts to the server URL plus /order. doPay reads sign and accountId from the JSON
			// body returned here.
			result = UxmwHttpUtils.httpPost(UxmwSDK.getInstance().getUxmwServerURL()+"/order", params);
		} catch (Exception e) {
			Log.e("UxmwSDK", "uxmwserver getSign exception.", e);
			e.printStackTrace();
		}
		return result;
	}
	enum SDKState {
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined
	}
	/**
	 * Inner class, so onPostExecute can call doPay on this instance with the stored activity.
	 */
	class GetOrderTask extends AsyncTask<Void, Void, String> {
		String orderId;
		Activity context;
		public GetOrderTask(Activity context,String orderId){
			this.orderId = orderId;
			this.context = context;
		}
		@Override
		protected void onPreExecute(){
		}
        @Override
        protected String doInBackground(Void... params) {
            return preRxmwOrder(this.orderId);
        }
        @Override
        protected void onPostExecute(String preOrderJson) {
			//下一步
        	doPay(context, preOrderJson);
        }
	}
}
