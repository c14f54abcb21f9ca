/*
 * Connects the game's account, payment and exit flow to a channel SDK through one shared
 * singleton. appInit reads manifest and asset settings, registers the SDK notifiers and starts SDK
 * init. doLogin then starts the channel login, and the login result is exchanged with the game
 * server for a game user id and token through DJ_HttpInfoTask. doStartPay first asks the game
 * server for an order and only then opens channel payment, using the role data stored by
 * setRoleData. initState, mChannelUserInfo and the stored callbacks are shared by the notifiers,
 * the HTTP task and the public entry points, so the order of calls decides which callback hears
 * each result.
 */
package com.dj.game.handle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.manager.DJ_InitCallback;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserInfoListener;
import com.dj.tools.manager.DJ_UserManagerBase;
import com.dj.tools.manager.DJ_UserVoListener;
import com.dj.tools.manager.DJ_Utils;
import com.dj.tools.utils.DJ_CallBackResult;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_DataFromAssets;
import com.dj.tools.utils.DJ_HttpUtils;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.DJ_ResponseResultVO;
import com.dj.tools.utils.DJ_TransType;
import com.dj.tools.utils.DJ_UserInfoParser;
import com.dj.tools.utils.DJ_UserInfoVo;
import com.dj.tools.utils.UrlRequestCallBack;
import com.dj.tools.utils.message.DJ_ProgressUtil;
import com.dj.tools.utils.message.DJ_ToastUtils;
import com.qmhygameuc.Extend;
import com.qmhygameuc.Payment;
import com.qmhygameuc.Platform;
import com.qmhygameuc.Sdk;
import com.qmhygameuc.User;
import com.qmhygameuc.entity.GameRoleInfo;
import com.qmhygameuc.entity.OrderInfo;
import com.qmhygameuc.entity.UserInfo;
import com.qmhygameuc.notifier.ExitNotifier;
import com.qmhygameuc.notifier.InitNotifier;
import com.qmhygameuc.notifier.LoginNotifier;
import com.qmhygameuc.notifier.LogoutNotifier;
import com.qmhygameuc.notifier.PayNotifier;
import com.qmhygameuc.notifier.SwitchAccountNotifier;

import java.util.Map;

/**
 * One instance, reached through getInstance, carries all state, so every flow reads and overwrites
 * the same fields.
 */
public class Quick_ChannelManager extends DJ_UserManagerBase implements DJ_UserVoListener, DJ_UserInfoListener {

	private DJ_DataFromAssets dataFromAssets;//读取assets目录下配置文件的管理类
	private static Quick_ChannelManager instance = null;
	protected static boolean isAccessTokenValid = true;
	protected boolean mIsLandscape;//是否横屏

	/**
	 * Static and overwritten by most entry points; SDK notifiers and later requests use whichever
	 * activity was stored last.
	 */
	public static Activity mActivity;// activity
	/**
	 * Set only by doLogin; login notifiers and the HTTP task call it without a null check, so
	 * doLogin must run before any login result arrives.
	 */
	private DJ_LoginCallBack mLoginCallBack;// CP服务器登录回调的接口
	private DJ_User localXMUser;// 本地用户信息
	private DJ_PayParams mPayParams;// 支付参数
	/**
	 * Set only by doStartPay and used by the pay notifier and the pay branches of the HTTP task.
	 */
	private DJ_PayCallBack mPayCallBack;
	private DJ_ExitCallback mExitCallback;// 退出回调接口，在需要退出的情况使用
	private String productCode;//productCode
	private String productKey;//productKey

	private boolean isLogout = false;// 是否已注销
	/**
	 * Moves 0 to 1 in initChannelData, to 2 or 3 in InitNotifier, and from 3 back to 1 when
	 * doLogin retries init.
	 */
	private int initState = 0;  //初始化状态 0，代表未初始化，1，正在初始化，2，初始化成功，3，初始化失败
	/**
	 * Replaced on every onGotTokenInfo and set to null when its progress dialog is cancelled, in
	 * which case doStartPay makes a new one.
	 */
	private DJ_HttpInfoTask mUserInfoTask;// 获取用户信息的后台任务
	private ProgressDialog mProgress;   //进度条
	private DJ_InitCallback mInitCallback;// 初始化回调接口

	private String callbackUrl = "";//渠道回调地址

	/**
	 * Filled only by setRoleData; startPayAfter reads its fields, so role data must be set before
	 * a server order comes back.
	 */
	private GameRoleInfo upDateRoleInfo;//渠道角色信息
	/**
	 * Read once after SDK init and sent as the "Ext" field of every login request.
	 */
	private int quickChannelType;//渠道类型
	/**
	 * Replaced on each channel login, set to null by onGotError, and replaced by whatever the
	 * server step hands to onGotUserInfo, including null.
	 */
	private DJ_UserInfoVo mChannelUserInfo = new DJ_UserInfoVo();// 渠道用户信息
	/**
	 * 渠道SDK 初始化
	 */
	@Override
	public void appInit(Activity activity, boolean isLandscape, DJ_InitCallback initListener) {
		// Stored before initChannelData because that method passes mIsLandscape to the platform
		// and checks mInitCallback.
		mIsLandscape = isLandscape;// 初始化横竖屏
		mInitCallback = initListener;
		mActivity = activity;
		DJ_Log.d("ChannelManager-->appInit");
		initChannelData(activity);// 初始化渠道SDK参数
	}

	/**
	 * 内部初始化 渠道SDK
	 * @param activity
	 */
	private void initChannelData(Activity activity) {
		// 获取xml中的数据，完成相关初始化操作
		dataFromAssets = new DJ_DataFromAssets(activity);
		// Read from the assets configuration and passed later as the payment callback address in
		// startPayAfter.
		callbackUrl = dataFromAssets.getChannelCallbackUrl();//获取通道回调地址
		DJ_Log.d("-----------渠道回调地址："+callbackUrl);
		//获取渠道相关参数
		productCode = DJ_Utils.getManifestMeta(activity, "QuickProductCode").trim();
		productKey = DJ_Utils.getManifestMeta(activity, "QuickProductKey").trim();
		DJ_Log.d("----------------------------------------productCode:"+productCode);
		DJ_Log.d("----------------------------------------productKey:"+productKey);
		// Only the logging sits inside the try, so a failure there does not stop the init steps
		// below.
		try {
			DJ_Log.d("mIsLandscape:"+mIsLandscape);
			DJ_Log.d(dataFromAssets.toString());
		} catch (Exception e) {
			DJ_Log.d("初始化参数不能为空");
		}
		DJ_Log.d("初始化完成:init");

		/**
		 * 设置是否横屏
		 */
		Platform.getInstance().setIsLandScape(mIsLandscape);

		// Set to 1 before the notifiers and SDK init, so a doLogin arriving before InitNotifier
		// reports re-registers the notifiers with isLogin true.
		initState = 1;//更新渠道的初始化状态

		/**
		 * 设置渠道的初始化回调和登录，退出，支付等 回调
		 */
		initQkNotifiers(false);
		//渠道初始化
		Sdk.getInstance().init(mActivity, productCode, productKey);
		// The SDK's onCreate is sent from here because this manager's own onCreate(Bundle) only
		// logs.
		Sdk.getInstance().onCreate(mActivity);

		// 获取渠道类型
		quickChannelType = Extend.getInstance().getChannelType();
		// The channel type is read here and read again inside the pay notifiers and startPayAfter.
		DJ_Log.d("quickChannelType = "+quickChannelType);
		//初始化成功
		if(mInitCallback != null){
			// The caller hears success as soon as init has been called, before InitNotifier
			// reports, so initState may still be 1 here and a doLogin made now waits for init.
			mInitCallback.onSuccess("Success");
		}

	}
	/**
	 * 设置渠道的初始化回调和登录，退出，支付等 回调
	 * @param isLogin   初始化成功后是否发起登录
	 */
	private void initQkNotifiers(final boolean isLogin){
		// Each call replaces every notifier, so the isLogin captured here decides the behaviour of
		// later init results. doLogin re-registers with true while init runs or before re-initialising.
		Platform.getInstance().setInitNotifier(new InitNotifier() {//sdk初始化回调
			@Override
			public void onSuccess() {
				DJ_Log.d("Quicksdk初始化成功");
				// State 2 lets a later doLogin call the channel login at once.
				initState = 2;
				if(isLogin){
					//渠道初始化成功后发起登录
					User.getInstance().login(mActivity);//激活渠道登陆接口
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				DJ_Log.d("Quicksdk初始化失败,message:"+message+",trace:"+trace);
				initState = 3;
				DJ_Log.d("Quicksdk初始化失败");
				//初始化失败 ，重新初始化
				if(!isLogin){
					// With isLogin false every failure re-registers and re-inits again; when
					// registered with true, the state stays 3 until the next doLogin restarts
					// init.
					initQkNotifiers(isLogin);
					Sdk.getInstance().init(mActivity, productCode, productKey);
				}
			}
		}).setLoginNotifier(new LoginNotifier() {//渠道登陆的回调
			@Override
			public void onSuccess(UserInfo userInfo) {
				if(userInfo != null){
					/**
					 * 获取渠道数据，并完成游戏内部的登录操作
					 * 获得用户信息
					 * userInfo.getUID();//用户唯一标识
					 *  userInfo.getUserName();//用户名
					 *  userInfo.getToken();//用户token
					 */
					isLogout = false;
					mChannelUserInfo = new DJ_UserInfoVo();// 新登录不沿用上个账号的userId和token
					mChannelUserInfo.setChannelUserId(userInfo.getUID());
					mChannelUserInfo.setChannelUserName(userInfo.getUserName());
					mChannelUserInfo.setChannelToken(userInfo.getToken());
					DJ_Log.d("ChannelUserName:"+mChannelUserInfo.getChannelUserName() +",ChannelUserId:"+mChannelUserInfo.getChannelUserId() +"," +
							"ChannelToken:"+mChannelUserInfo.getChannelToken());
					// State 0 marks a first login, so a successful server reply is passed to
					// onLoginSuccess rather than onSwitchUser.
					onGotTokenInfo(mActivity, 0);
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				// Codes sent to the login listener: 1 for failure here, 2 for cancel below, and 1
				// again for server or network failures in the HTTP task.
				DJ_Log.e("QuickSdk登录失败，message："+message+",trace:"+trace);
				// 渠道登录操作失败
				mLoginCallBack.onLoginFailed(1, "登录失败");
			}

			@Override
			public void onCancel() {
				DJ_Log.d("QuickSdk登录取消");
				// 渠道登录取消
				mLoginCallBack.onLoginFailed(2, "取消登录");
			}
		}).setLogoutNotifier(new LogoutNotifier() {//渠道注销的回调
			@Override
			public void onSuccess() {
				// A logout started by the channel itself reaches the game through this branch,
				// since isLogout is still false then.
				DJ_Log.d("QuickSdk注销成功");
				if(!isLogout){//doLogout已通知过注销
					getUserListener().onLogout(0, "注销成功");
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				DJ_Log.e("QuickSdk注销失败，message："+message+",trace:");
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {//渠道切换账号的回调
			@Override
			public void onSuccess(UserInfo userInfo) {
				if(userInfo != null){
					/**
					 * 获取渠道数据，并完成游戏内部的登录操作
					 * 获得用户信息
					 * userInfo.getUID();//用户唯一标识
					 *  userInfo.getUserName();//用户名
					 *  userInfo.getToken();//用户token
					 */
					isLogout = false;
					if(mChannelUserInfo == null){// onGotError后用户信息已清空
						mChannelUserInfo = new DJ_UserInfoVo();
					}
					// Unlike login, the existing object is kept, so the previous account's game
					// userId and token stay in it until the server reply overwrites them.
					mChannelUserInfo.setChannelUserId(userInfo.getUID());
					mChannelUserInfo.setChannelUserName(userInfo.getUserName());
					mChannelUserInfo.setChannelToken(userInfo.getToken());

					// Built from fields that still hold the earlier game userId and token;
					// updateUserInfoUi builds it again once the server answers.
					localXMUser = new DJ_User(mChannelUserInfo.getUserId(),mChannelUserInfo.getToken(),mChannelUserInfo.getChannelUserId(),mChannelUserInfo.getChannelUserName(),
							mChannelUserInfo.getChannelToken());
					// State 1 makes a successful server reply call onSwitchUser instead of
					// onLoginSuccess.
					onGotTokenInfo(mActivity, 1);
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				DJ_Log.d("QuickSdk切换账号失败:" + message);
			}

			@Override
			public void onCancel() {
				DJ_Log.d("QuickSdk取消切换账号");
			}
		}).setPayNotifier(new PayNotifier() {//渠道支付的回调
			@Override
			public void onSuccess(String arg0, String arg1, String arg2) {
				DJ_Log.d("QuickSdk支付成功");
				if(Extend.getInstance().getChannelType() != 9){ //渠道类型为9时不回调支付结果
					// Pay result codes for the listener are 0 success, 1 failure and 2 cancel; the
					// HTTP task's pay failures also use 1.
					mPayCallBack.onPayCallback(0, "支付成功");
				}
			}

			@Override
			public void onFailed(String arg0, String message, String arg2) {
				DJ_Log.d("QuickSdk支付失败");
				if(Extend.getInstance().getChannelType() != 9){ //渠道类型为9时不回调支付结果
					mPayCallBack.onPayCallback(1, "支付失败");
				}
			}

			@Override
			public void onCancel(String arg0) {
				DJ_Log.d("QuickSdk支付取消");
				if(Extend.getInstance().getChannelType() != 9){ //渠道类型为9时不回调支付结果
					mPayCallBack.onPayCallback(2, "支付取消");
				}
			}
		}).setExitNotifier(new ExitNotifier() {//渠道退出的回调
			@Override
			public void onSuccess() {
				DJ_Log.d("QuickSdk退出成功");
				// Only when the channel showed its own exit dialog is the game told to exit from
				// this notifier; otherwise doExitQuit already called onGameExit.
				if((Platform.getInstance().isShowExitDialog())){
					DJ_Log.d("QuickSdk由渠道退出");
					mExitCallback.onChannelExit();
				}else{
					DJ_Log.d("QuickSdk由游戏退出");
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				DJ_Log.d("QuickSdk退出失败："+message);
			}
		});
	}
	/**
	 * 向服务器登录完成后的回调，用户信息有效时通知登录成功
	 * @param userData
	 */
	@Override
	public void onGotAuthorizationCode(DJ_User userData) {
		// A null user is only logged and the login listener gets no result at all.
		if (userData == null) {
			DJ_Log.i("localXMUser:null");
			return;
		}
		DJ_Log.i("localXMUser=" + userData);
		// 通知登录成功
		mLoginCallBack.onLoginSuccess(userData);
	}
	/**
	 * 调用渠道sdk发起登录
	 * 发起登录请求
	 * @param activity
	 * @param listener
	 */
	@Override
	public void doLogin(Activity activity, DJ_LoginCallBack listener) {
		// The activity and listener are stored for every state, so the notifiers and HTTP task
		// report to the latest caller.
		mActivity = activity;
		mLoginCallBack = listener;
		DJ_Log.i("doLogin-->mIsLandscape=" + mIsLandscape);
		DJ_Log.i("doLogin-->initState=" + initState);
		// In state 0 the call only stores the activity and listener, and no channel login is started.
		if(initState == 1){
			//渠道正在初始化，初始化成功后再登录
			initQkNotifiers(true);
		}else if(initState == 2){
			//渠道初始化成功
			User.getInstance().login(mActivity);//激活渠道登陆接口
		}else if(initState == 3){
			//渠道初始化失败，重新初始化后再登录
			initQkNotifiers(true);
			// Reset to 1 before the re-init, so another doLogin during the retry only re-registers
			// the notifiers.
			initState = 1;
			Sdk.getInstance().init(mActivity, productCode, productKey);
		}

	}

	/**
	 * 注销
	 * 先通知注销成功，再调用渠道注销
	 * @param activity
	 * @param object
	 */
	@Override
	public void doLogout(Activity activity, Object object) {
		// The listener is told of the logout before the channel call, and LogoutNotifier.onSuccess
		// does not report it again.
		isLogout = true;
		getUserListener().onLogout(0, "注销成功");
		DJ_Log.d("执行logout");
		/**
		 * 调用渠道，进行注销
		 */
		User.getInstance().logout(activity);
	}
	/**
	 * 调用渠道支付（调用前需要判断用户登录，参数检查）
	 * doStartPay  先在自己服务器生成订单号，再根据返回信息调支付
	 * @param activity
	 * @param payParams
	 * @param listener
	 */
	@Override
	public void doStartPay(Activity activity, DJ_PayParams payParams, DJ_PayCallBack listener) {
		mActivity = activity;
		mPayParams = payParams;
		mPayCallBack = listener;

		// After doLogout the listener gets code 1; isLogout goes back to false on the next channel
		// login or switch.
		if (isLogout == true) {
			DJ_Log.d("用户已经登出");
			mPayCallBack.onPayCallback(1, "用户已经登出");
			return;
		}

		DJ_Log.d(".....请求应用服务器，开始pay支付");
		// Null here follows onGotError, or a server step that passed null to onGotUserInfo.
		if(mChannelUserInfo == null){
			DJ_Log.d("服务器连接失败。。。  ");
			DJ_ToastUtils.show(mActivity, "服务器连接失败。。。");
			return;
		}
		// The game userId is set only after a successful server login, so an empty value means
		// that step has not succeeded.
		if(!TextUtils.isEmpty(mChannelUserInfo.getUserId())){
			// State 2 makes startWork post to the pay URL. This reuses the task created by
			// onGotTokenInfo, or a new one when its progress dialog was cancelled. The channel pay
			// only starts after the server returns an order id.
			if(mUserInfoTask == null){
				mUserInfoTask = new DJ_HttpInfoTask();
			}
			mUserInfoTask.startWork(activity, 2, "", this);
		}else{
			DJ_Log.d("dj账号登录失败。。。  ");
			DJ_ToastUtils.show(mActivity, "dj账号登录失败。。。  ");
		}

	}
	private void startPayAfter(Activity activity){
		DJ_Log.d("-----------渠道回调地址："+callbackUrl);
		// Digits are stripped from the name and the digits alone become the count; for example
		// "60Gems" gives goods name "Gems" and count 60.
		String goodsName = mPayParams.getProductName().replaceAll("\\d", "");//去掉数字后的产品名称
		int productCount;
		try {
			productCount = Integer.parseInt(mPayParams.getProductName().replaceAll("\\D", ""));//产品名称中的数字作为数量
		} catch (Exception e) {
			// A name without digits leaves an empty string, parseInt throws, and the count falls
			// back to 1; a digit run too large for an int also lands here.
			productCount = 1;
			DJ_Log.d("productCount err:"+e.getMessage());
		}
		DJ_Log.d("------------productName:"+goodsName);
		DJ_Log.d("------------productCount:"+productCount);
		String goodsDesc = mPayParams.getProductName();//产品描述
		// Channel type 24 gets the fixed description "0" instead of the product name.
		if(Extend.getInstance().getChannelType() == 24){//渠道类型为24时描述统一改为0
			goodsDesc = "0";//产品描述
		}
		// The amount is divided by 100.0 to turn fen into yuan, for example 600 becomes 6.0 and
		// 599 becomes 5.99.
		double amount = mPayParams.getAmount() / 100.0;//金额，单位由分转为元
		DJ_Log.d("------------productCount:"+productCount +",goodsDesc:"+goodsDesc);

		DJ_Log.d("调用支付，已经获取到参数。。。。。。。。。");
		DJ_Log.d("setServerID:"+upDateRoleInfo.getServerID()+ ",setServerName:"+upDateRoleInfo.getServerName() +",setGameRoleName:"+upDateRoleInfo.getGameRoleName()+",setGameRoleID:"+upDateRoleInfo.getGameRoleID()+"," +
				"setGameUserLevel:"+upDateRoleInfo.getGameRoleLevel()+",setVipLevel:"+upDateRoleInfo.getVipLevel()+",setGameBalance:"+upDateRoleInfo.getGameBalance()+",setPartyName:"+upDateRoleInfo.getPartyName() +"," +
				"setRoleCreateTime:"+upDateRoleInfo.getRoleCreateTime());
		DJ_Log.d("setCpOrderID:"+mPayParams.getOrderId()+",setGoodsName:"+goodsName +",setCount:"+productCount+",setAmount:"+amount+",setGoodsID:"+mPayParams.getProductId()
				+",setGoodsDesc:"+goodsDesc +",setExtrasParams:"+mPayParams.getOrderId()
				+",setCallbackUrl:"+callbackUrl);
		// A fresh role object copies only the nine fields the payment call uses from the role
		// stored by setRoleData.
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(upDateRoleInfo.getServerID());//角色的区服ID
		gameRoleInfo.setServerName(upDateRoleInfo.getServerName());//角色的区服名称
		gameRoleInfo.setGameRoleName(upDateRoleInfo.getGameRoleName());//角色名
		gameRoleInfo.setGameRoleID(upDateRoleInfo.getGameRoleID());//角色id
		gameRoleInfo.setGameUserLevel(upDateRoleInfo.getGameRoleLevel());//角色等级
		gameRoleInfo.setVipLevel(upDateRoleInfo.getVipLevel());//VIP等级
		gameRoleInfo.setGameBalance(upDateRoleInfo.getGameBalance());//角色游戏币余额
		gameRoleInfo.setPartyName(upDateRoleInfo.getPartyName());//工会、帮派的名称。
		gameRoleInfo.setRoleCreateTime(upDateRoleInfo.getRoleCreateTime());//角色创建时间
		OrderInfo orderInfo = new OrderInfo();
		// This order id is the one the server returned, written into mPayParams just before this
		// method runs; it is also sent as the pass-through extra below.
		orderInfo.setCpOrderID(mPayParams.getOrderId());//订单号
		orderInfo.setGoodsName(goodsName);//物品名称
		orderInfo.setCount(productCount);//数量
		orderInfo.setAmount(amount);//金额，单位元。
		orderInfo.setGoodsID(mPayParams.getProductId());//物品id
		orderInfo.setGoodsDesc(goodsDesc);//物品内容
		orderInfo.setExtrasParams(mPayParams.getOrderId());//透传cp订单号
		orderInfo.setCallbackUrl(callbackUrl);
		Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
	}

	/**
	 * Drops all channel and game account data, so the next doStartPay stops at the null check.
	 */
	private void clearLoginResult(){
		mChannelUserInfo = null;
	}

	/**
	 * 发起退出请求
	 * @param activity
	 * @param listener
	 */
	@Override
	public void doExitQuit(Activity activity, DJ_ExitCallback listener) {
		mActivity = activity;
		mExitCallback = listener;// 回调接口
		DJ_Log.d("已经执行doExitQuit。。。。");
		// When the channel shows its exit dialog, the game learns the outcome from ExitNotifier;
		// otherwise it is told to exit straight away.
		if ((Platform.getInstance().isShowExitDialog())) {
			//由渠道显示退出界面
			Sdk.getInstance().exit(mActivity);
		} else {	//由游戏自己退出
			mExitCallback.onGameExit();
		}
	}
	/**
	 * 用登录获取的token值请求游戏服务器后，拿到游戏里的账号信息时的回调
	 * @param mChannelUserInfo
	 * @param isLogin
	 */
	@Override
	public void onGotUserInfo(DJ_UserInfoVo mChannelUserInfo, boolean isLogin) {
		// The progress dialog is dismissed before any checks, so it closes even when the user data
		// is missing or invalid.
		DJ_ProgressUtil.dismiss(mProgress);
		// The parameter is stored even when null or invalid, so later pay attempts see that
		// result.
		this.mChannelUserInfo = mChannelUserInfo;
		if (mChannelUserInfo == null) {// 获取用户信息失败
			DJ_Log.d("未获取到渠道 UserInfo");

		} else if (mChannelUserInfo.isValid() == false) {// 获取用户信息返回错误
			DJ_Log.e("用户信息获取失败");
		}
		updateUserInfoUi(isLogin);//更新用户信息

	}
	private void updateUserInfoUi(boolean isLogin) {

		DJ_Log.d("updateUserInfoUi.....");

		// A null or invalid result produces no callback, so the login or switch listener hears
		// nothing in that case.
		if(mChannelUserInfo != null && mChannelUserInfo.isValid()){
			localXMUser = new DJ_User(mChannelUserInfo.getUserId(),mChannelUserInfo.getToken(),mChannelUserInfo.getChannelUserId(),mChannelUserInfo.getChannelUserName(),
					mChannelUserInfo.getChannelToken());
			// isLogin is true only for a request started with state 0, meaning a first login.
			if(isLogin){
				mLoginCallBack.onLoginSuccess(localXMUser);
			}else{
				getUserListener().onSwitchUser(localXMUser, 0);
			}
		}

	}
	/**
	 * 请求自己的服务器登录
	 * 用获取到的token，去自己的服务器进行登录
	 * @param activity
	 * @param state
	 */
	public void onGotTokenInfo(Activity activity,int state){
		mActivity = activity;

		// Each call makes a new task, so a request still running on the previous task is not
		// blocked by that task's isRunning flag.
		mUserInfoTask = new DJ_HttpInfoTask();
		// Cancelling the dialog only clears the field; a request already sent keeps going and
		// still reports through the task's callbacks.
		mProgress = DJ_ProgressUtil.showByString(mActivity, "正在请求服务器，请稍候……", new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (mUserInfoTask != null) {
					mUserInfoTask = null;
				}
			}
		});

		if(mUserInfoTask != null){
			DJ_Log.d(".....请求应用服务器，用AccessToken换取UserInfo");
			mUserInfoTask.startWork(activity, state, mChannelUserInfo.getToken(),this);
		}

	}

	/**
	 * Inner class that reads and writes the manager's fields (mChannelUserInfo, mPayParams,
	 * mProgress and the callbacks), so its results change the shared account state directly.
	 */
	class DJ_HttpInfoTask implements UrlRequestCallBack {
		private DJ_HttpUtils mHttpUtils; //http请求工具类
		/**
		 * Set by urlRequestStart and cleared when the request ends or fails; it guards startWork
		 * against a second request on the same task.
		 */
		public boolean isRunning = false;//判断登录后台任务是否工作
		private Activity mContext;
		private int state;
		private DJ_UserInfoListener userInfo_listener;//获取用户信息ui更新监听

		public DJ_HttpInfoTask(){
			mHttpUtils = new DJ_HttpUtils();
		}
		/**
		 *
		 * @param context
		 * @param state   0表示登录，1表示切换账号登录，其他值表示充值
		 * @param token
		 * @param listener
		 */
		public void startWork(Activity context, int state, String token,DJ_UserInfoListener listener) {
			// A second call while a request runs is only logged; for example a pay tap during a
			// login request on the same task is dropped without any callback.
			if (!isRunning) {
				mContext = context;
				this.state = state;
				userInfo_listener = listener;
				DJ_UserInfoParser parser = new DJ_UserInfoParser();
				// States 0 and 1 post the channel account to the login URL; any other state, as
				// doStartPay's 2, posts the pay parameters to the pay URL.
				if (0 == state || 1 == state) {// 登录情况
					Map<String, String> postParams = DJ_HttpUtils.getLoginInfoRequest(mChannelUserInfo);
					postParams.put("Ext",quickChannelType+"");
					// The request body comes from mChannelUserInfo as it is at call time, not from
					// the token argument.
					mHttpUtils.doPost(mContext, DJ_Constants.URL_LOGIN, postParams, this, parser);
				} else {
					Map<String, String> postParams = DJ_HttpUtils.getPayInfoRequest(mPayParams,mChannelUserInfo);
					mHttpUtils.doPost(mContext, DJ_Constants.URL_PAY, postParams, this, parser);
				}
			} else {
				DJ_Log.e("登录重新获取工作正在进行");
			}
		}

		/**
		 * url请求开始，标记任务正在运行
		 */
		@Override
		public void urlRequestStart(DJ_CallBackResult callBackResult) {
			this.isRunning = true;
		}

		/**
		 * url请求结束，根据返回结果处理相关业务
		 * code 如果＝＝0 说明成功
		 * code 不为0 说明失败
		 */
		@Override
		public void urlRequestEnd(DJ_CallBackResult callBackResult) {
			// The flag is cleared first, so the task can take a new request even if handling below
			// fails.
			this.isRunning = false;
			if(mProgress != null){
				DJ_ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}
			if(callBackResult == null){
				return;
			}
			if (callBackResult.obj != null) {
				DJ_ResponseResultVO result = (DJ_ResponseResultVO)callBackResult.obj;

				//根据相应码处理相关业务
				if (result.transType.equals(DJ_TransType.CREATE_USER.toString())) { //登录返回信息
					if(result.code == 0){
						DJ_Log.d("登录接口返回success："+result.msg);
						// Written into the shared object before the listener runs, which is what
						// later lets doStartPay pass its userId check.
						mChannelUserInfo.setUserId(result.userId);
						mChannelUserInfo.setToken(result.token);
						if(state == 0){
							userInfo_listener.onGotUserInfo(mChannelUserInfo,true);
						}else{
							userInfo_listener.onGotUserInfo(mChannelUserInfo,false);
						}
					}else{
						DJ_Log.d("登录接口返回fail："+result.msg);
						if(mProgress != null){
							DJ_ProgressUtil.dismiss(mProgress);
							mProgress = null;
						}
						// Server failures give code 1 with the server's code and message joined by
						// "#".
						mLoginCallBack.onLoginFailed(1, "登录失败:" + result.code + "#" + result.msg);
					}
				} else if (result.transType.equals(DJ_TransType.CREATE_ORDER.toString())) {//支付返回信息
					if(result.code == 0){
						DJ_Log.d("支付接口返回success："+result.msg);
						DJ_Log.d("订单号:-->"+result.orderId);

						// The server's order id replaces the one the game passed in, and
						// startPayAfter sends it to the channel.
						mPayParams.setOrderId(result.orderId);
						//调用渠道支付
						startPayAfter(mContext);

					}else{
						DJ_Log.d("支付接口返回fail："+result.msg);
						if(mProgress != null){
							DJ_ProgressUtil.dismiss(mProgress);
							mProgress = null;
						}
						// The server message is passed to the pay listener unchanged with code 1.
						mPayCallBack.onPayCallback(1, result.msg);
					}
				} else {
					DJ_Log.d("接口传输不对，既不是登录也不是支付："+result.msg);
				}

			}
		}

		/**
		 * url请求出现异常情况，进行登录或支付失败处理
		 */
		@Override
		public void urlRequestException(DJ_CallBackResult callBackResult) {
			this.isRunning = false;
			DJ_Log.e("urlRequestException" + callBackResult.url + "," + callBackResult.param + "," + callBackResult.backString);

			DJ_ToastUtils.show(mActivity, "网络异常，请稍后再试");
			// Uses the state of the last startWork, so a failed pay request goes to the pay
			// listener and a failed login or switch to the login listener.
			if (0 == state || 1 == state) {
				mLoginCallBack.onLoginFailed(1,"网络异常,请稍后再试");
			} else {
				mPayCallBack.onPayCallback(1,"网络异常,请稍后再试");
			}

			if (mProgress != null) {
				DJ_ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}
		}
	}

	/**
	 * 错误回调及生命周期等回调
	 */

	@Override
	public void onGotError(int errorCode) {
		// Any error code clears the account data in the same way; the code itself is not used.
		DJ_Log.d("onGotError,..... ");
		clearLoginResult();
	}
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		DJ_Log.d("ChannelManager-->onActivityResult");
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		DJ_Log.d("ChannelManager-->onCreate");
	}

	@Override
	public void onStart(Activity activity) {
		DJ_Log.d("ChannelManager-->onStart");
		Sdk.getInstance().onStart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		DJ_Log.d("ChannelManager-->onResume");
		Sdk.getInstance().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		DJ_Log.d("ChannelManager-->onPause");
		Sdk.getInstance().onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		DJ_Log.d("ChannelManager-->onStop");
		Sdk.getInstance().onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		DJ_Log.d("ChannelManager-->onDestroy");
		Sdk.getInstance().onDestroy(activity);

		// When the channel has no exit dialog of its own, the SDK exit call is made here on
		// destroy, using the stored activity.
		if(!Platform.getInstance().isShowExitDialog()){
			Sdk.getInstance().exit(mActivity);
		}
	}

	@Override
	public void onRestart(Activity activity) {
		DJ_Log.d("ChannelManager-->onRestart");
		Sdk.getInstance().onRestart(activity);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		DJ_Log.d("ChannelManager-->onConfigurationChanged");
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		DJ_Log.d("ChannelManager-->onSaveInstanceState");
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		DJ_Log.d("ChannelManager-->onRestoreInstanceState");
	}
	@Override
	public void onNewIntent(Intent intent) {
		DJ_Log.d("ChannelManager-->onNewIntent");
		Sdk.getInstance().onNewIntent(intent);
	}
	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode,
										   String[] permissions, int[] grantResults) {
		DJ_Log.d("ChannelManager-->onRequestPermissionsResult");
	}
	private Quick_ChannelManager() {
	}
	/**
	 * Created on the first call and never replaced, so every caller shares one set of fields.
	 */
	public static Quick_ChannelManager getInstance() {
		if (instance == null) {
			instance = new Quick_ChannelManager();
		}

		return instance;
	}
	/**
	 * 向渠道上报角色信息
	 * @param activity
	 * @param gameRoleInfo
	 */
	@Override
	public void setRoleData(Activity activity, DJ_GameRoleInfo gameRoleInfo) {

		// An empty party name is sent as "无".
		String partyName = TextUtils.isEmpty(gameRoleInfo.getPartyName()) ? "无": gameRoleInfo.getPartyName();

		upDateRoleInfo = new GameRoleInfo();
		upDateRoleInfo.setServerID(gameRoleInfo.getZoneId());//自己游戏服务器的id
		upDateRoleInfo.setServerName(gameRoleInfo.getZoneName());//自己游戏服务器的名字
		upDateRoleInfo.setGameRoleName(gameRoleInfo.getRoleName());//自己游戏的角色名字（nick）
		upDateRoleInfo.setGameRoleID(gameRoleInfo.getRoleId());//自己游戏角色id（自己游戏的，非渠道的）
		// The balance is turned into a string because the role object stores it as text.
		upDateRoleInfo.setGameBalance(gameRoleInfo.getBalance()+"");//角色金额，货币
		upDateRoleInfo.setVipLevel(gameRoleInfo.getVip());//vip等级
		upDateRoleInfo.setGameUserLevel(gameRoleInfo.getRoleLevel());//等级
		upDateRoleInfo.setPartyName(partyName);//工会名，若无，传“无”
		upDateRoleInfo.setRoleCreateTime(gameRoleInfo.getCreateTime());//创建时间

		// These fields get fixed values rather than data taken from gameRoleInfo.
		upDateRoleInfo.setGameRoleGender("无");//性别
		upDateRoleInfo.setGameRolePower("0");//角色战力
		upDateRoleInfo.setPartyId(gameRoleInfo.getPartyId());//工会id
		upDateRoleInfo.setPartyRoleId("0");//工会角色id
		upDateRoleInfo.setPartyRoleName("无");//工会角色名字
		upDateRoleInfo.setProfessionId("0");//角色职业id
		upDateRoleInfo.setProfession("无");//职业名字
		upDateRoleInfo.setFriendlist("无");// 角色的游戏好友列表


		//根据角色信息类型上报给渠道
		switch (DJ_GameRoleInfo.typeId) {
			case 0:
				User.getInstance().setGameRoleInfo(activity, upDateRoleInfo, false);
				break;
			case 1:
				User.getInstance().setGameRoleInfo(activity, upDateRoleInfo, true);
				break;
			case 2:
				User.getInstance().setGameRoleInfo(activity, upDateRoleInfo, false);
				break;
			default:
				break;
		}
		DJ_Log.d("ChannelManager-->setExtData:"+gameRoleInfo.toString());
	}

}
