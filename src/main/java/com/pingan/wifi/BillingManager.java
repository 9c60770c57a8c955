/*
 * Records WiFi billing events as rows in the local billing table and uploads them as JSON to a
 * server. A session moves through start, connecting and end. start fetches and caches the server
 * account config and writes a record. connect and stop write further records only while a session
 * is in progress. Each step hands off to BillingService for upload, and start and connect schedule
 * a three-minute alarm that fires the connecting broadcast. configure must run first so records
 * carry card, user, SSID, carrier, device and session values. Status and account config persist
 * through SerialStore.
 */
package com.pingan.wifi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.pingan.pinganwificore.WifiBroadcastReceiver;
import com.pingan.pinganwificore.billing.BillingService;
import com.pingan.pinganwificore.service.response.SupplierConfigResponse;
import com.pingan.pinganwificore.service.response.SupplierConfigResponseBody;
import com.pingan.pinganwificore.service.response.SupplierConfigResponseBody.AccountConfig;

import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class BillingManager {

	/**
	 * 180,000 ms (1000 × 60 × 3), the delay of each one-shot alarm.
	 */
	private final static int alarmIntervalMillis = 1000 * 60 * 3;

	private String ssid;
	private String carrier;
	private String deviceId;
	private String sessionId;
	private String configKey;
	private String cardId;
	private String userId;

	/**
	 * In-memory copy of the persisted status; none means either not yet loaded or no session.
	 */
	private BillingStatus status = BillingStatus.none;

	/**
	 * Created eagerly; every caller shares the fields that configure sets.
	 */
	private static BillingManager instance = new BillingManager();

	public static BillingManager getInstance() {
		return instance;
	}

	public void configure(String cardId, String userId, String ssid,
			CarrierType carrierType, String deviceId, String sessionId) {
		// Maps the carrier type to the code stored in SerialStore.cachedValue. When nothing
		// matches, the previously cached code is kept and used as the carrier.
		if ("CHINA_NET".equals(carrierType) || carrierType == CarrierType.CHINA_NET) {
			SerialStore.cachedValue = "telecom";
		} else if ("CMCC".equals(carrierType) || carrierType == CarrierType.CMCC) {
			SerialStore.cachedValue = "mobile";
		} else if ("CHINA_UNICOM".equals(carrierType) || carrierType == CarrierType.CHINA_UNICOM) {
			SerialStore.cachedValue = "unicom";
		} else if ("EXANDS".equals(carrierType) || carrierType == CarrierType.EXANDS) {
			SerialStore.cachedValue = "exands";
		} else if ("FENG_CHUAN".equals(carrierType) || carrierType == CarrierType.FENG_CHUAN) {
			SerialStore.cachedValue = "fengchuan";
		} else if ("BEI_WEI".equals(carrierType) || carrierType == CarrierType.BEI_WEI) {
			SerialStore.cachedValue = "wft";
		} else if ("CHU_LIAN".equals(carrierType) || carrierType == CarrierType.CHU_LIAN) {
			SerialStore.cachedValue = "wifiin";
		} else if ("NO".equals(carrierType) || "SHANGHU".equals(carrierType) || carrierType == CarrierType.SHANGHU || carrierType == CarrierType.NO) {
			SerialStore.cachedValue = "shanghu";
		} 
		
		this.carrier = SerialStore.cachedValue;
		this.cardId = cardId;
		this.userId = userId;
		this.ssid = ssid;
		this.deviceId = deviceId;
		this.sessionId = sessionId;
	}

	/**
	 * Builds, but does not store, one billing row. It uses the configured fields, the account
	 * config's from and difference, and the given status, and gives each row a fresh random UUID
	 * as its _id.
	 */
	private BillingDomain createRecord(Context ctx,
			AccountConfig ac, BillingStatus status) {
		BillingDomain bd = new BillingDomain();
		// An empty card id is replaced from preferences and kept in the field, so later records
		// reuse it.
		if(cardId == null || "".equals(cardId)){
			cardId = getCardId(ctx);
		}
		bd.cardId = cardId;
		bd.userId = userId;
		bd.deviceId = deviceId;
		bd.os = "android";
		bd.appVersion = SerialStore.getVersionName(ctx);
		bd.logTime = SerialStore.formatTime(System.currentTimeMillis());
		bd.id = UUID.randomUUID().toString();
		bd.status = status.toString();
		bd.ssid = ssid;
		bd.carrier = carrier;
		bd.from = ac.from;
		bd.difference = ac.difference;
		
		
		LogUtil.debug("======="+"domain.cardId"+"=====" + bd.cardId);
		LogUtil.debug("======="+"domain.userId"+"=====" + bd.userId);
		LogUtil.debug("======="+"domain.deviceId"+"=====" + bd.deviceId);
		LogUtil.debug("======="+"domain.os"+"=====" + bd.os);
		LogUtil.debug("======="+"domain.appVersion"+"=====" + bd.appVersion);
		LogUtil.debug("======="+"domain.logTime"+"=====" + bd.logTime);
		LogUtil.debug("======="+"domain.id"+"=====" + bd.id);
		LogUtil.debug("======="+"domain.status"+"=====" + bd.status);
		LogUtil.debug("======="+"domain.ssid"+"=====" + bd.ssid);
		LogUtil.debug("======="+"domain.carrier"+"=====" + bd.carrier);
		LogUtil.debug("======="+"domain.from"+"=====" + bd.from);
		LogUtil.debug("======="+"domain.difference"+"=====" + bd.difference);
		
		return bd;
	}
	
	private static void saveAccountConfig(Context ctx, AccountConfig ac) {
		SerialStore.writeObject(ctx, "bmac", ac);
	}

	private static AccountConfig loadAccountConfig(Context ctx) {
		return SerialStore.readObject(ctx, "bmac", AccountConfig.class);
	}

	/**
	 * Updates memory and storage together so loadStatus and later runs agree.
	 */
	private void saveStatus(Context ctx, BillingStatus status) {
		this.status = status;
		SerialStore.writeObject(ctx, BillingStatus.class.getSimpleName(),
				status);
	}

	private BillingStatus loadStatus(Context ctx) {
		// Storage is read only while the in-memory value is none; once a real status is held, it
		// takes precedence over the stored one.
		if (status == BillingStatus.none) {
			BillingStatus bs = SerialStore.readObject(ctx,
					BillingStatus.class.getSimpleName(), BillingStatus.class);
			status = (bs == null ? BillingStatus.none : bs);
		}
		return status;
	}

	/**
	 * Posts the list as a JSON array and parses the reply. Returns null for a null or empty list
	 * and for any network, body or parse exception; callers treat null as a network failure.
	 */
	private static UploadResponse postRecords(String url, String sessionId,
			ArrayList<BillingDomain> list) {
		log("=====send data==");
		if (list != null && !list.isEmpty()) {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				Gson gson = new Gson();
				
				String json = (gson instanceof Gson)? NBSGsonInstrumentation.toJson(gson, list):gson.toJson(list);
				log("send data " + json);

				HttpParams httpParams = httpClient.getParams();
				// 10 s to connect and 30 s to read.
				HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
				/** 读取 Socket 数据超时 */
				HttpConnectionParams.setSoTimeout(httpParams, 30000);

				HttpPost postMethod = new HttpPost(url);
				StringEntity entity = new StringEntity(json, "UTF-8");
				entity.setContentEncoding("UTF-8");
				entity.setContentType("application/json");

				CookieStore cookieStore = httpClient.getCookieStore();
				// The session is sent as a wifi_jsessionid cookie scoped to the upload URL's host
				// and the root path.
				BasicClientCookie clientCookie = new BasicClientCookie(
						"wifi_jsessionid", sessionId);
				clientCookie.setPath("/");
				clientCookie.setDomain(new URL(url).getHost());
				clientCookie.setVersion(0);
				// the session id itself is kept out of the log
				log(clientCookie.getName() + " " + clientCookie.getDomain());

				cookieStore.addCookie(clientCookie);
				httpClient.setCookieStore(cookieStore);
				postMethod.setEntity(entity);
				HttpResponse response = (httpClient instanceof HttpClient)?NBSInstrumentation.execute(httpClient, postMethod):httpClient.execute(postMethod);
				String resStr = EntityUtils.toString(response.getEntity());

				log("send result " + resStr);
				UploadResponse obj = (gson instanceof Gson)? NBSGsonInstrumentation.fromJson(gson, resStr,UploadResponse.class) : gson.fromJson(resStr,UploadResponse.class);
				return obj;
			} catch (Exception e) {
				LogUtil.logException(e.getMessage(), e);
			} finally {
				// A new client is made per call, and its connections are closed here on every
				// path.
				httpClient.getConnectionManager().shutdown();
			}
		}
		return null;
	}

	private static void log(String msg) {
		LogUtil.info("BillingManager " + msg);
	}

	/**
	 * Falls back to the value stored under MobliePhone in pa_wifi_config, with a fixed default
	 * when it is missing.
	 */
	private String getCardId(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences("pa_wifi_config",
				Context.MODE_WORLD_WRITEABLE);
		return sp.getString("MobliePhone", "1108085696");
	}

	/**
	 * Uploads stored rows in three phases: batch upload of the rows queryFailedBills returns, a
	 * purge of rows rejected three or more times, then a one-by-one retry of queryRetryableBills
	 * rows. Does nothing when no account config has been saved, because the upload URL comes from
	 * it.
	 */
	public void upload(Context ctx) {
		log("upload start");
		AccountConfig ac = loadAccountConfig(ctx);
		if (ac == null) {
			log("===ac is empty===");
			return;
		}

		// Clears _fail_net_count on every row before the batch phase.
		ContentValues values = new ContentValues();
		values.put("_fail_net_count", 0);
		try {
			SQLiteDatabase bdb = BillingDbHelper.getInstance(ctx)
					.getWritableDatabase();
			if (bdb.isOpen()) {
				if(bdb instanceof SQLiteDatabase)
					NBSSQLiteInstrumentation.update(bdb, "billing", values, null, null);
				else
					bdb.update("billing",values , null, null);
			} else {
				LogUtil.error("BillingDao", "BillingDao: 数据库打开失败！");
			}
		} catch (Exception e) {
			LogUtil.error("BillingDao", "BillingDao: 数据库操作出错！" + e.getMessage());
		}

		int figure = 10;
		int index = 0;
		// Post-increment compares before counting, so index values 0 through 10 pass: at most 11
		// batches, ending early once the query returns nothing.
		while (index++ <= figure) {
			log("===" + "uploading data" + "===");
			ArrayList<BillingDomain> list = BillingDao.queryFailedBills(ctx);
			log("===" + "uploading data" + "===" + list);
			if (list == null || list.isEmpty()) {
				break;
			} else {
				UploadResponse obj = postRecords(ac.pawfAccountUrl, sessionId,
						list);
				// Success deletes the batch, a reply without success raises the failure count, and
				// no reply at all marks a network failure.
				if (obj != null) {
					if (obj.result != null && obj.result.success) {
						BillingDao.deleteBills(ctx, list);
					} else {
						BillingDao.increaseFailCount(ctx, list);
					}
				} else {
					BillingDao.markNetFailed(ctx, list);
				}
			}
		}

		log("uploading failed data");

		// Rows rejected three times (for example _fail_count 3) are deleted here and never
		// retried.
		StringBuilder where = new StringBuilder(100);
		where.append("_fail_count").append(">=").append("?");
		String[] wArgs = new String[] { "3" };
		try {
			SQLiteDatabase bdb = BillingDbHelper.getInstance(ctx)
					.getWritableDatabase();
			if (bdb.isOpen()) {
				if(bdb instanceof SQLiteDatabase)
					NBSSQLiteInstrumentation.delete(bdb, "billing", where.toString(), wArgs);
				else
					bdb.delete("billing", where.toString(), wArgs);
			} else {
				LogUtil.error("BillingDao", "BillingDao: 数据库打开失败！");
			}
		} catch (Exception e) {
			LogUtil.error("BillingDao", "BillingDao: 数据库操作出错！" + e.getMessage());
		}

		ArrayList<BillingDomain> list = BillingDao.queryRetryableBills(ctx);
		if (list != null && !list.isEmpty()) {
			for (BillingDomain bd : list) {
				// Each row is sent alone, so one rejection does not hold back the others.
				ArrayList<BillingDomain> _blist = new ArrayList<BillingDomain>();
				_blist.add(bd);
				UploadResponse obj = postRecords(ac.pawfAccountUrl, sessionId,
						_blist);
				// A null reply leaves the row untouched for a later upload.
				if (obj != null) {
					if (obj.result != null && obj.result.success) {
						where = new StringBuilder(100);
						where.append("_id").append("=").append("?");
						wArgs = new String[] { bd.id };

						try {
							SQLiteDatabase bdb = BillingDbHelper.getInstance(
									ctx).getWritableDatabase();
							if (bdb.isOpen())
								if(bdb instanceof SQLiteDatabase)
									NBSSQLiteInstrumentation.delete(bdb, "billing",where.toString(), wArgs);
								else
									bdb.delete("billing", where.toString(), wArgs);
									
							else
								LogUtil.error("BillingDao", "BillingDao: 数据库打开失败！");
						} catch (Exception e) {
							LogUtil.error("BillingDao",
									"BillingDao: 数据库操作出错！" + e.getMessage());
						}
					} else {
						// Increments in SQL: _fail_count 2 becomes 3, and the next upload's purge
						// removes the row.
						StringBuilder sql = new StringBuilder(100);
						sql.append("update billing set ").append(
								"_fail_count=_fail_count").append("+")
								.append(1).append(" ").append("where _id=?");
						String[] sArgs = new String[] { bd.id };
						try {
							SQLiteDatabase bdb = BillingDbHelper.getInstance(
									ctx).getWritableDatabase();
							if (bdb.isOpen())
								bdb.execSQL(sql.toString(), sArgs);
							else
								LogUtil.error("BillingDao", "BillingDao: 数据库打开失败！");
						} catch (Exception e) {
							LogUtil.error("BillingDao",
									"BillingDao: 数据库操作出错！" + e.getMessage());
						}

					}
				}
			}
		}

		log("upload over");
	}

	/**
	 * Begins a session. It always stores status start, even over an existing session, then fetches
	 * fresh config.
	 */
	public void start(Context ctx) {
		LogUtil.debug("======start======");
		BillingStatus bs = loadStatus(ctx);
		log("status:" + bs);
		if (bs == BillingStatus.start) {
			log("start??");
		}

		saveStatus(ctx, BillingStatus.start);

		AccountConfig ac = null;
		SupplierConfigResponse config = fetchAccountConfig(); // 网络请求
		if (config != null) {
			ac = config.supplierConfigbody.accountConfig;
			long current_time = System.currentTimeMillis();
			String from = SerialStore.formatTime(current_time);
			// Clock offset in seconds. Example: a local time of 5,000,000 ms gives 5000 s; with a
			// server currentTime of 4940, difference is 60.
			long difference = current_time / 1000 - ac.currentTime;
			ac.from = from;
			ac.difference = difference;
			saveAccountConfig(ctx, ac);
		}

		// When the fetch fails, the last saved config is reused.
		if (ac == null) {
			ac = loadAccountConfig(ctx);
		}

		// With no config at all, a default is built and saved, but no record is written and no
		// alarm is set; the next start finds the saved config.
		if (ac == null) {
			log("=====getDefaultAccountConfig==");

			AccountConfig re = new SupplierConfigResponse().supplierConfigbody.accountConfig;
			log("=====getDefaultAccountConfig==" + re.pawfAccountUrl);
			if ("".equals(re.pawfAccountUrl) || re.pawfAccountUrl == null) {
				re.pawfAccountUrl = ServerUrls.uploadUrl;
			}
			re.currentTime = System.currentTimeMillis();
			re.pollInterval = "3";
			re.pollRepeat = "5";
			re.from = SerialStore.formatTime(System.currentTimeMillis());
			re.difference = 30;
			ac = re;
			saveAccountConfig(ctx, ac);
		} else {
			// this.status is start here, because saveStatus ran above.
			BillingDomain bd = createRecord(ctx, ac, this.status);
			if (bd == null) {
				BillingService.uploadBilling(ctx);
			} else {
				log(bd.toString());
				BillingDao.insertBill(ctx, bd);
				BillingService.uploadBilling(ctx);
				scheduleAlarm(ctx);
				LogUtil.debug("======start=end=====");
			}
		}
	}

	/**
	 * Fetches the global config, parses the outer JSON, decrypts its body with the environment's
	 * key, and parses that into supplierConfigbody. Any exception yields null.
	 */
	private SupplierConfigResponse fetchAccountConfig() {
		LogUtil.debug("======fetchAccountConfig======");
		SupplierConfigResponse obj = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			HttpPost getMethod = new HttpPost(ServerUrls.globalConfigUrl);
			HttpResponse response = (httpClient instanceof HttpClient)?NBSInstrumentation.execute(httpClient, getMethod):httpClient.execute(getMethod);
			String resultInfo = EntityUtils.toString(response.getEntity());
			
			// stg selects the test key; any other environment uses the production key.
			if(ConfigManager.getInstance().getEnvironment().equals("stg"))
				configKey = "STG_CONFIG_KEY_PLACEHOLDER";//stg 测试
			else
				configKey = "PRD_CONFIG_KEY_PLACEHOLDER";//pro 生产
				
			Gson gson = new Gson();
			obj =  (gson instanceof Gson)? NBSGsonInstrumentation.fromJson(gson, resultInfo,SupplierConfigResponse.class) : gson.fromJson(resultInfo,SupplierConfigResponse.class);
			String dcstr = DesEdeCipher.decrypt(obj.body, configKey);
			LogUtil.info("SupplierConfigService body" + dcstr);
			if (obj != null) {
				Gson bodyGson = new Gson();
				obj.supplierConfigbody = (bodyGson instanceof Gson)? NBSGsonInstrumentation.fromJson(bodyGson, dcstr,SupplierConfigResponseBody.class) : bodyGson.fromJson(dcstr,SupplierConfigResponseBody.class);
				LogUtil.debug("============obj.supplierConfigbody"+obj.supplierConfigbody);
			}
		} catch (Exception e) {
			LogUtil.logException(e.getMessage(), e);
			return null;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return obj;
	}

	/**
	 * Cancels the pending alarm first, then writes an end record only for a session in start or
	 * connecting. A second stop sees end and writes nothing.
	 */
	public void stop(Context ctx) {
		LogUtil.debug("======stop======");
		log("cancelAlarm");
		AlarmManager am = (AlarmManager) ctx
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(getPendingIntent(ctx));

		AccountConfig ac = loadAccountConfig(ctx);
		if (ac == null) {
			log("ac is empty");
		} else {
			BillingStatus bs = loadStatus(ctx);
			if (bs == BillingStatus.end) {
				log("already end!");
			} else if (bs == BillingStatus.none) {
				log("none???");
			} else {
				saveStatus(ctx, BillingStatus.end);
				BillingDomain bd = createRecord(ctx, ac, this.status);
				if (bd == null) {
					BillingService.uploadBilling(ctx);
				} else {
					log(bd.toString());
					BillingDao.insertBill(ctx, bd);
					BillingService.uploadBilling(ctx);
					log("stop over");
				}
			}
		}
	}

	/**
	 * Writes a connecting record only between start and end, and reschedules the alarm each time
	 * it does.
	 */
	public void connect(Context ctx) {
		LogUtil.debug("======connecting======");
		
		AccountConfig ac = loadAccountConfig(ctx);
		if (ac != null) {
			BillingStatus bs = loadStatus(ctx);
			log("status:" + bs);

			if (bs == BillingStatus.end) {
				log("end???");
			} else if (bs == BillingStatus.none) {
				log("none???");
			} else {
				saveStatus(ctx, BillingStatus.connecting);
				BillingDomain bd = createRecord(ctx, ac, this.status);
				if (bd == null) {
					BillingService.uploadBilling(ctx);
				} else {
					log(bd.toString());
					BillingDao.insertBill(ctx, bd);
					BillingService.uploadBilling(ctx);
					scheduleAlarm(ctx);
					log("connecting over");
				}
			}
		}
	}

	/**
	 * Cancels any existing alarm first so only one is pending, then sets a one-shot wakeup alarm
	 * 180,000 ms after the current elapsed realtime.
	 */
	private static void scheduleAlarm(Context ctx) {
		log("==scheduleAlarm==" + alarmIntervalMillis);
		AlarmManager am = (AlarmManager) ctx
				.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi = getPendingIntent(ctx);
		am.cancel(pi);
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
				+ alarmIntervalMillis, pi);
	}

	/**
	 * Uses the same component, action and request code 1 every time, so the PendingIntent built
	 * here matches the one stop cancels.
	 */
	private static PendingIntent getPendingIntent(Context ctx) {
		Intent _i = new Intent(ctx, WifiBroadcastReceiver.class);
		_i.setAction("com.pingan.pinganwificore.billing.BILLING_SERVICE_CONNECTING");
		PendingIntent pi = PendingIntent.getBroadcast(ctx, 1, _i, 0);
		log("==getPendingIntent==ACTION_CONNECTING");
		return pi;
	}

}
