/*
 * Runs a Wi-Fi connect flow as a chain of handler messages: connect checks the openId and posts
 * REQUEST_CARD, and each stage starts its network step on a new thread whose callback posts the
 * next message code, so results reach the WiFiConnectCallback through MyHandler. A successful
 * chain goes card request, session start, AP login, then login success, which stores the logout
 * token, starts a balance timer and uploads a login log. Stages share static fields (handler,
 * apRes, balance, bssid) and the "WifiStatic" preference. init must run first, since it creates
 * the handler and loads prefs. disconnect, LOGOUT_AP and release all end in logout.
 */
package com.bw.wftapi.supplier.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bw.wftapi.SessionState;
import com.bw.wftapi.callback.CardCallback;
import com.bw.wftapi.callback.LoginCallback;
import com.bw.wftapi.callback.SessionCallback;
import com.bw.wftapi.callback.SsidCallback;
import com.bw.wftapi.common.DebugLogger;
import com.bw.wftapi.common.DeviceInfo;
import com.bw.wftapi.common.Logger;
import com.bw.wftapi.common.LoginState;
import com.bw.wftapi.common.SsidRegistry;
import com.bw.wftapi.common.SsidType;
import com.bw.wftapi.db.LoginLogDao;
import com.bw.wftapi.util.PrefsHelper;
import com.bw.wftapi.util.ServiceManager;
import com.bw.wftapi.util.WifiManagerHelper;
import com.bw.wftapi.http.task.ApLoginTask;
import com.bw.wftapi.http.task.LogoutTask;
import com.bw.wftapi.http.task.ServiceCallTask;
import com.bw.wftapi.http.task.SessionReportTask;
import com.bw.wftapi.http.task.SsidRequestThread;
import com.bw.wftapi.http.task.UploadTask;
import com.bw.wftapi.operator.net.WifiCardRequester;
import com.bw.wftapi.supplier.WiFiConnectCallback;
import com.bw.wftapi.supplier.WiFiSupplier;
import com.freewan.proto.ProtoClient;
import com.freewan.proto.codec.ProtoEncoder;
import com.freewan.proto.req.LoginResult;
import com.freewan.proto.req.LoginStatus;
import com.freewan.proto.req.UploadInfo;
import com.freewan.proto.resp.APRes;
import com.freewan.proto.resp.WIFI_600Model;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class WiFiSupplierImpl implements WiFiSupplier {
	/**
	 * Holds the openId given to connect, and is passed as the second argument of every
	 * onConnectFail and onConnectSuccess call.
	 */
	private static String bssid;
	/**
	 * Set from the session token on login success and saved under "logoutUrl"; logout uses it only
	 * when that preference is missing.
	 */
	private static String logoutUrl;
	private static boolean debugMode = false;
	/**
	 * Gate for UPLOAD_LOGIN_LOG: 0 lets one upload start, and it returns to 0 only when a first
	 * upload reports code 0.
	 */
	public static int uploadLogCounter = 0;
	/**
	 * Message codes handled by MyHandler; the numbers handed to onConnectFail are separate 100xx
	 * codes chosen in each case.
	 */
	public static final int INTI_SUPPORT_SSID = 1000;
	public static final int FAIL_BAD_OPENID = 1001;
	public static final int REQUEST_CARD = 1002;
	public static final int FAIL_ACQUIRECARD = 1003;
	public static final int NO_INTERNET = 1004;
	public static final int START_SESSION = 1005;
	public static final int LINK_AP_FAIL = 1006;
	public static final int LINK_AP_SECCESS = 1007;
	public static final int LOGIN_AP_FAIL = 1008;
	public static final int LOGIN_AP_SECCESS = 1009;
	public static final int LOGOUT_AP = 1010;
	public static final int NETWORK_CHANGER = 1011;
	public static final int FIRST_UPLOAD_LOG = 1012;
	public static final int UPLOAD_LOGIN_LOG = 1013;
	public static final int NO_SUPPORT_SSID = 1015;
	public static final int FAIL_EXCEPTION = 1099;

	/**
	 * These are static, so every instance shares them; each init call replaces the handler and
	 * callback.
	 */
	static WifiCardRequester apConnector;
	static ApLoginTask loginTask;
	static WiFiConnectCallback callback;
	static MyHandler handler;
	static APRes apRes;
	static DeviceInfo sessionTask;
	Context mContext;
	static SharedPreferences prefs;
	/**
	 * Remaining time from the card response, treated as seconds: login success passes balance *
	 * 1000 to startTimer.
	 */
	static long balance;

	@Override
	public void init(Context context, WiFiConnectCallback tcallback) {
		callback = tcallback;
		mContext = context;
		handler = new WiFiSupplierImpl.MyHandler();
		if (debugMode) {
			DebugLogger.getInstance(context).start();
		}
		ProtoClient.setFinishedListener(new ProtoClient.FinishedListener() {

			@Override
			public void onFinished(LoginLogBean loginLogBean) {
				// 写入数据库
				LoginLogDao dao = new LoginLogDao();
				// Entries whose times is not 1 are merged into an existing log; a first-time entry
				// is converted and inserted with the id from getMaxId.
				if (loginLogBean.getTimes() != 1) {
					TrackCommon.updateOrInsertLoginLog(loginLogBean, dao, null);
				} else {
					LoginLog loginLog = TrackCommon
							.newLoginLogBeanToLoginLog(loginLogBean);
					loginLog.setId((long) LoginLogDao.getMaxId());
					dao.insert(loginLog);
				}
			}
		});

		ServiceManager.getInstance().init(mContext);
		prefs = PrefsHelper.getPreferences();
		handler.sendEmptyMessage(INTI_SUPPORT_SSID);
	}

	@Override
	public int checkWiFiAvailable() {
		int rssi = 0;
		rssi = WifiManagerHelper.getInstance().getSignal();
		return rssi;
	}

	@Override
	public void setDebug(boolean b) {
		debugMode = b;
	}

	@Override
	public String[] getSupportSsid() {
		return SsidRegistry.getSupportSsid();
	}

	@Override
	public int checkWiFiState() {
		int state = 0;
		if (SessionState.getInstance().isSupportedSsid(
				WifiManagerHelper.getInstance().getCurrentSsid())) {
			state = prefs.getInt("WifiStatic", 0);
		}
		Logger.info("WiFiSupplierImpl", "----wifiint" + state);
		return state;
	}

	/**
	 * One Timer per instance; timerTask keeps the latest expiry check so disconnect, LOGOUT_AP and
	 * NETWORK_CHANGER can cancel it.
	 */
	private Timer timer = new Timer();
	private TimerTask timerTask;

	@Override
	public void connect(final String openId, final String openKey, String ssid) {
		Logger.info("WiFiSupplierImpl", "go connect");// infoLog
		LoginState.connectStartTime = System.currentTimeMillis();
		setWifiState(1);
		bssid = openId;
		SessionState.getInstance().setSsid(ssid);
		if (openId == null || "".equals(openId)) { // check openId
			setWifiState(0);
			handler.sendEmptyMessage(FAIL_BAD_OPENID);
		} else {
			SessionState.getInstance().setOpenId(openId);
			SessionState.getInstance().setOpenKey(openKey);
			
			if (callback != null) {
				callback.onConnectStateChange(1);
			}
			handler.sendEmptyMessage(REQUEST_CARD);
		}

	}

	@Override
	public void disconnect() {// 断开连接
		Logger.info("WiFiSupplierImpl", "go disconnect");// infoLog
		// The expiry check is cancelled before logout so it cannot report the session as expired
		// afterwards.
		if (timerTask != null) {
			timerTask.cancel();
		}
		logout();
	}

	/**
	 * Runs every stage on the Looper the handler was built with; supplier is the enclosing
	 * instance, used by the worker callbacks.
	 */
	public class MyHandler extends Handler {
		WiFiSupplierImpl supplier;

		public MyHandler() {
			supplier = WiFiSupplierImpl.this;
		}

		public MyHandler(Looper loop) {
			super(loop);
			supplier = WiFiSupplierImpl.this;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Fetches the supported SSID list on its own thread; a null result is ignored, so any
			// list saved earlier stays.
			case INTI_SUPPORT_SSID:
				SsidCallback scallback = new SsidCallback() {

					@Override
					public void onRequestSsidResult(String ssids) {
						if (ssids != null) {
							supplier.saveSupportSsids(ssids);
							Logger.debug("WiFiSupplierImpl", ssids);// infoLog
						}
					}
				};
				SsidRequestThread thread = new SsidRequestThread(mContext,
						scallback);
				thread.start();
				break;
			case FAIL_BAD_OPENID:
				if (callback != null) {
					callback.onConnectFail(10001, bssid, SessionState
							.getInstance().getSsid());
				}
				break;
			case REQUEST_CARD:
				CardCallback cbk = new CardCallback() {

					@Override
					public void onRequestCardResult(Integer res, WIFI_600Model model) {
						// Code 0 stores the AP SSID, csid and link timeout, records balance, and
						// moves to START_SESSION. Other codes reset the state and map as follows:
						// -2 gives NO_INTERNET (10005), -1 gives NO_SUPPORT_SSID (10003), 502
						// gives FAIL_BAD_OPENID (10001), and anything else gives FAIL_ACQUIRECARD
						// (10004).
						if (res == 0) {
							apRes = model.getApRes();

							SharedPreferences.Editor edit = prefs.edit();
							edit.putString("LinkSSID", apRes.getAp().getSsid());
							edit.putString("CSID", model.getCsid());
							edit.putInt("initConfigLinkTimeOut",
									model.getInitLinkTimeOut());
							edit.commit();
							balance = apRes.getRes().getBalance();
							SessionState.getInstance().setCsid(model.getCsid());
							SessionState.getInstance().setLastTime(
									model.getApRes().getRes().getBalance());
							handler.sendEmptyMessage(START_SESSION);
						} else {
							supplier.setWifiState(0);
							if (res == -2) {
								handler.sendEmptyMessage(NO_INTERNET);
							} else if (res == -1) {
								handler.sendEmptyMessage(NO_SUPPORT_SSID);
							} else if (res == 502) {
								handler.sendEmptyMessage(FAIL_BAD_OPENID);
							} else {
								handler.sendEmptyMessage(FAIL_ACQUIRECARD);
							}
						}
					}

				};
				Thread card = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							apConnector = new WifiCardRequester(cbk);
							apConnector.requestCard(supplier.mContext,
									SessionState.getInstance().getSsid());
						} catch (Throwable t) {
							supplier.setWifiState(0);
							handler.sendEmptyMessage(FAIL_EXCEPTION);
						}
					}
				});
				card.start();
				break;
			case FAIL_ACQUIRECARD:
				if (callback != null) {
					callback.onConnectFail(10004, bssid, SessionState
							.getInstance().getSsid());
				}
				break;
			case NO_INTERNET:
				if (callback != null) {
					callback.onConnectFail(10005, bssid, SessionState
							.getInstance().getSsid());
				}
				break;
			case NO_SUPPORT_SSID:
				if (callback != null) {
					callback.onConnectFail(10003, bssid, SessionState
							.getInstance().getSsid());
				}
				break;
			// Reports stage 2 and starts the device session with the apRes saved by the card step;
			// result 0 moves on to the AP login, and any other result resets the state and fails
			// with 10007.
			case START_SESSION:
				supplier.setWifiState(1);
				if (callback != null) {
					callback.onConnectStateChange(2);
				}
				SessionCallback scbk = new SessionCallback() {

					@Override
					public void onSessionResult(int res) {
						if (res == 0) {
							handler.sendEmptyMessage(LINK_AP_SECCESS);
						} else {
							supplier.setWifiState(0);
							handler.sendEmptyMessage(LINK_AP_FAIL);
						}
					}
				};

				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							sessionTask = new DeviceInfo(supplier.mContext,
									apRes, scbk);
							sessionTask.startSession();
						} catch (Throwable t) {
							supplier.setWifiState(0);
							handler.sendEmptyMessage(FAIL_EXCEPTION);
						}
					}
				});
				t.start();
				break;
			case LINK_AP_FAIL:// 断开连接ssid，通知用户连接失败
				// After disconnecting, it reports 10007 and queues a log upload marked as failed.
				WifiManagerHelper.getInstance().disconnect();
				if (callback != null) {
					callback.onConnectFail(10007, bssid, SessionState
							.getInstance().getSsid());
				}
				supplier.uploadLoginLog(supplier.mContext, false);

				break;
			// Reports stage 3 and runs the AP login; result 0 sets state 2 and ends in
			// LOGIN_AP_SECCESS, and any other result fails with 10002.
			case LINK_AP_SECCESS:
				if (callback != null) {
					callback.onConnectStateChange(3);
				}
				LoginCallback lcbk = new LoginCallback() {
					@Override
					public void onLoginResult(int res) {
						if (res == 0) {
							supplier.setWifiState(2);
							handler.sendEmptyMessage(LOGIN_AP_SECCESS);
						} else {
							supplier.setWifiState(0);
							handler.sendEmptyMessage(LOGIN_AP_FAIL);
						}
					}
				};

				Thread login = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							loginTask = new ApLoginTask(supplier.mContext,
									apRes, lcbk);
							loginTask.connectAp();
						} catch (Throwable t) {
							supplier.setWifiState(0);
							handler.sendEmptyMessage(FAIL_EXCEPTION);
						}
					}
				});
				login.start();
				break;
			case LOGIN_AP_FAIL:// 断开连接ssid，通知用户连接失败
				WifiManagerHelper.getInstance().disconnect();
				if (callback != null) {
					callback.onConnectFail(10002, bssid, SessionState
							.getInstance().getSsid());
				}
				supplier.uploadLoginLog(supplier.mContext, false);

				break;

			case LOGIN_AP_SECCESS:
				// The token and WifiStatic 2 are written to preferences, so logout and
				// checkWiFiState can read them later. The session report's result code is ignored.
				logoutUrl = SessionState.getInstance().getToken();
				prefs.edit()
						.putString("logoutUrl", logoutUrl).putInt(
								"WifiStatic", 2).commit();
				if (callback != null) {
					callback.onConnectSuccess(bssid, SessionState.getInstance()
							.getSsid(), SessionState.getInstance().getLastTime());
				}

				SessionReportTask task = new SessionReportTask(supplier.mContext,
						SessionState.getInstance().getOpenId(), SessionState
								.getInstance().getCsid(), logoutUrl,
						new SessionReportTask.FinishedListener() {
							@Override
							public void onFinished(int code) {
							}
						});
				task.execute();
				Logger.info("WiFiSupplierImpl", "剩余时长：" + balance);// infoLog
				// Converts balance from seconds to milliseconds, for example 3600 becomes
				// 3,600,000 ms.
				supplier.startTimer(balance * 1000L);
				supplier.uploadLoginLog(supplier.mContext, true);

				break;
			case LOGOUT_AP:
				// Resets both the in-memory state and the stored WifiStatic, then cancels the
				// expiry check before logging out.
				supplier.setWifiState(0);
				prefs.edit().putInt("WifiStatic", 0).commit();
				if (timerTask != null) {
					timerTask.cancel();
				}
				logout();
				break;

			case NETWORK_CHANGER:
				String ssid = SessionState.getInstance().getSsid();
				// Acts only when the stored state is logged in (2) and the SSID saved in the
				// session is supported. It checks that saved SSID, not the one the device is on
				// now.
				if (prefs.getInt("WifiStatic", 0) == 2
						&& SessionState.getInstance().isSupportedSsid(ssid)) {
					if (timerTask != null) {
						timerTask.cancel();
					}
					Logger.info("WiFiSupplierImpl",
							"netWork changer, callback onConnectActionChange");// infoLog
					supplier.setWifiState(0);
					prefs.edit().putInt("WifiStatic", 0).commit();
					if (callback != null) {
						callback.onConnectActionChange(1);
					}
					WifiManagerHelper.getInstance().disconnect();
				}
				break;
			case FIRST_UPLOAD_LOG: {
				// msg.obj is the one-element list built by uploadLoginLog. Code 0 reopens the
				// counter gate and queues the follow-up upload.
				UploadTask task1 = new UploadTask(
						supplier.mContext,
						(List<UploadInfo>) msg.obj,
						true,
						msg.getData()
								.getBoolean("isLoginSeccess"),
						new SessionReportTask.FinishedListener() {
							@Override
							public void onFinished(int code) {
								if (code == 0) {
									uploadLogCounter = 0;
									handler.sendEmptyMessage(UPLOAD_LOGIN_LOG);
								}
							}
						});
				task1.execute();
				break;
			}
			case UPLOAD_LOGIN_LOG:
				Logger.debug("WiFiSupplierImpl", "accept upload log message==");
				
				// Only the first UPLOAD_LOGIN_LOG after a reset starts an upload; later ones are
				// dropped until FIRST_UPLOAD_LOG succeeds again. The stored login logs are cleared
				// whatever code the upload returns.
				if(uploadLogCounter == 0){
					Logger.debug("WiFiSupplierImpl", "start upload log==");
					uploadLogCounter++;
					UploadTask task_upload_error = new UploadTask(
							supplier.mContext,
							null,
							false,
							true,
							new SessionReportTask.FinishedListener() {
								@Override
								public void onFinished(int code) {
									LoginLogDao.clear();
								}
							});
					task_upload_error.execute();
				}

				break;
			case FAIL_EXCEPTION:
				// Shared by every worker thread whose step threw, so the caller sees 10099
				// whatever stage failed.
				if (callback != null) {
					callback.onConnectFail(10099, bssid, SessionState
							.getInstance().getSsid());
				}
				break;
			default:
				break;
			}
		}
	}

	// checks every second whether the granted time has run out
	private void startTimer(final long specifyTime) {
		final long startTime = System.currentTimeMillis();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// The check runs after 10 ms and then every second, so with specifyTime 60,000 the
				// first tick after 60 s passes cancels the task and reports action 2, up to about
				// a second late.
				if (System.currentTimeMillis() - startTime > specifyTime) {
					cancel();
					if (callback != null) {
						callback.onConnectActionChange(2);
					}
				}
			}
		};
		timer.schedule(timerTask, 10, 1000);
	}

	@Override
	public void release() {
		Logger.info("WiFiSupplierImpl", "go release");// infoLog
		callback = null;
		if (sessionTask != null) {
			sessionTask.release();
		}
		if (apConnector != null) {
			apConnector.release();
		}
		if (loginTask != null) {
			loginTask.release();
		}
		ServiceManager.getInstance().onDestroy();
		if (getWifiState() == 2) {
			logout();
		} else {
			setWifiState(0);
			SessionState.getInstance().setCsid(null);
			WifiManagerHelper.getInstance().disconnect();
		}
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * When the logout call finishes, the listener clears the csid, disconnects, writes WifiStatic
	 * 0 and reports true only for code 1.
	 */
	private void logout() {
		ServiceCallTask logoutTask = new ServiceCallTask(mContext, false,
				new SessionReportTask.FinishedListener() {
					@Override
					public void onFinished(int code) {
						Logger.info("WiFiSupplierImpl", "clear WiFiConfig info!!!");// infoLog
						SessionState.getInstance().setCsid(null);
						WifiManagerHelper.getInstance().disconnect();
						SharedPreferences.Editor edit = prefs.edit();
						edit.putInt("WifiStatic", 0);
						edit.commit();
						setWifiState(0);
						if (code == 1) {
							if (callback != null) {
								callback.onDisconnectResult(true);
							}
						} else {
							if (callback != null) {
								callback.onDisconnectResult(false);
							}
						}
					}
				});
		SsidType[] types = SsidType.getAll();
		int typeValue = 0;
		// The SSID type is chosen by matching each SsidType name to the session SSID, ignoring
		// case; with no match it stays 0.
		for (SsidType type : types) {
			if (type.toString().equalsIgnoreCase(
					SessionState.getInstance().getSsid())) {
				typeValue = type.getValue();
				break;
			}
		}
		logoutTask.execute(String.valueOf(typeValue), prefs.getString(
				"logoutUrl", logoutUrl));
	}

	/**
	 * Set to 0, 1 or 2 in this code (idle, connecting, logged in). It lives in memory per
	 * instance, while WifiStatic in preferences survives a restart.
	 */
	private int wifiState = 0;

	/**
	 * Returns the handler from the latest init, or null before any init.
	 */
	public static MyHandler getMyHandler() {
		return handler;
	}

	public void setWifiState(int wifiState) {
		this.wifiState = wifiState;
	}

	public int getWifiState() {
		return this.wifiState;
	}

	// builds the login status record and hands it to the handler for upload
	private void uploadLoginLog(Context context, boolean isLoginSuccess) {
		LoginResult lr = new LoginResult();
		LoginStatus status = new LoginStatus();
		Vector<LoginStatus> statusList = new Vector<LoginStatus>();
		// Joins the LoginState fields with commas, then a fixed position segment, with the
		// position fields separated by "|".
		status.setInfo(LoginState.ssid + "," + LoginState.connectType + ","
				+ LoginState.connectStartTime + "," + LoginState.connectEndTime + ","
				+ LoginState.status + "," + LoginState.errorCode
				+ ",position:10009|9.2.1.11|" + LoginState.positionInfo + "|"
				+ LoginState.positionDetail);
		status.setDetail(LoginState.detail);
		statusList.add(status);
		lr.setTs(System.currentTimeMillis());
		lr.setStatusList(statusList);
		String res = null;
		try {
			// If encoding throws, res stays null and the upload is still queued with null data.
			res = new ProtoEncoder().encode(lr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<UploadInfo> uploadInfoList = new Vector<UploadInfo>();
		UploadInfo uploadInfo = new UploadInfo();
		uploadInfo.setUid(SessionState.getInstance().getOpenId());
		uploadInfo.setCsid(SessionState.getInstance().getCsid());
		uploadInfo.setTag("dl");
		uploadInfo.setData(res);
		uploadInfoList.add(uploadInfo);
		// The list and the success flag travel in the message, so the upload and its counter gate
		// start on the handler's thread.
		Message m = Message.obtain();
		m.what = FIRST_UPLOAD_LOG;
		m.obj = uploadInfoList;
		Bundle bundle = new Bundle();
		bundle.putBoolean("isLoginSeccess", isLoginSuccess);
		m.setData(bundle);
		handler.sendMessage(m);
	}

	private void saveSupportSsids(String ssids) {
		// Stores the raw string returned by the SSID request as it is.
		prefs.edit().putString("SSIDS", ssids).commit();
	}

	public boolean cancel() {
		// Releases the running tasks, resets the state and csid, then notifies one thread waiting
		// on WifiManagerHelper.lock and disconnects. It returns true unless an Exception
		// interrupts these steps, in which case the rest are skipped and it returns false. Unlike
		// release, it keeps the callback and does no logout.
		boolean res = false;
		try {
			if (sessionTask != null) {
				sessionTask.release();
			}
			if (apConnector != null) {
				apConnector.release();
			}
			if (loginTask != null) {
				loginTask.release();
			}
			setWifiState(0);
			SessionState.getInstance().setCsid(null);
			// wake up whatever waits on the wifi helper
			synchronized(WifiManagerHelper.lock){
				WifiManagerHelper.lock.notify();
			}
			WifiManagerHelper.getInstance().disconnect();
			res = true;
		} catch(Exception e) {}
		return res;
	}
}
