/*
 * Keeps a server session alive by posting a heartbeat from a Timer thread every five minutes and
 * acting on the reply code. One shared instance registers itself with PresistLoginImp when it is
 * created. init must supply the Context before the first tick, because each tick reads stored user
 * data through it. actionStart schedules the timer so that beats stay one interval apart from the
 * last success. A 602 reply starts persist login, and its success returns through onStateChange to
 * restart the cycle. actionStop cancels the timer and unregisters.
 */
package com.pingan.pinganwifi.modelimp;

import android.content.Context;
import android.os.SystemClock;

import com.pingan.pinganwifi.AppGlobal;
import com.pingan.pinganwifi.data.LoginData;
import com.pingan.pinganwifi.data.PaTcAgent;
import com.pingan.pinganwifi.data.user.LocalData;
import com.pingan.pinganwifi.data.user.UserData;
import com.pingan.pinganwifi.http.request.HeartBeatRequest;
import com.pingan.pinganwifi.http.response.HeartBeatResponse;
import com.pingan.pinganwifi.http.service.HeartBeatService;
import com.pingan.pinganwifi.model.IPresistLoginCallBack;
import com.pingan.wifi.Logger;
import com.pingan.wifi.RequestExecutor;

import java.util.Timer;
import java.util.TimerTask;

/**
*@Description:心跳包维持,定时发送心跳，跟后台的jsessionid对应，如果断掉则重新登录
 */
public class HeartBeatServiceImp implements IPresistLoginCallBack {

    Context mContext;
    /**
     * Period in milliseconds for scheduleAtFixedRate, and also the threshold actionStart compares
     * against.
     */
    private static final int HEART_BEAT_INTERVAL = 300000; // 5minutes
    private static HeartBeatServiceImp instance = null;
    /**
     * Replaced on every schedule because a cancelled Timer cannot take new tasks; null means no
     * heartbeat is scheduled.
     */
    private Timer timer;

    // app从后台回到前台，60秒内不能多次发送心跳包
    private long lastHeartBeatRequestSendTime;

    // 上一次心跳包请求成功时间
    long lastHeartBeatSuccessTime;

    /**
     * 新建一个<code>HeartBeatServiceImp</code>对象
     */
    public HeartBeatServiceImp() {
        Logger.info("##### LoginService Create");
        PresistLoginImp.getInstance().addCallBack(this);
    }

    /**
     * 取消计时器任务
     */
    private void cancelTimerTask() {
        Logger.debug("##### cancel heart beat");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 获取HeartBeatServiceImp实例
     * @return HeartBeatServiceImp
     */
    public synchronized static HeartBeatServiceImp getInstance() {
        if (instance == null) {
            instance = new HeartBeatServiceImp();
        }
        return instance;
    }

    /**
     * 定时任务，5分钟检查一次session
     * @param waitTime waitTime
     */
    private void scheduleHeartBeat(long waitTime) {
        // Cancelling first keeps at most one timer alive, so repeated calls never stack
        // heartbeats.
        cancelTimerTask();
        Logger.info("scheduleHeartBeat waitTime " + waitTime);
        timer = new Timer();
        // Fixed rate: the first run comes after waitTime and then one every HEART_BEAT_INTERVAL,
        // on the timer's own thread rather than the main thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Logger.debug("##### send heart beat");
                HeartBeatResponse response = sendHeartBeatRequest(mContext);
                if (response != null) {
                    if ("200".equals(response.code)) {
                        Logger.info("##### heart beat success");
                        lastHeartBeatSuccessTime = SystemClock.elapsedRealtime();
                    } else if ("602".equals(response.code)) {
                        Logger.info("##### jsessionid expired, do persist login");
                        PresistLoginImp.getInstance().startPresistLogin(mContext);
                    }else if ("603".equals(response.code)){
                    	Logger.info("##### Equipment has been landed elsewhere, do persist login");
                    	// The local session is dropped: stored user data is cleared, the app
                    	// global is told to kick, and the reason is saved.
                    	LoginData.setLogin(2);
                		LocalData.Factory.create().saveUserData(mContext, null);
                		AppGlobal.getInstance().kick();
                		LocalData.Factory.create().saveRegisterReason(mContext, "Login on Other Device");
                    }
                } else {
                    Logger.info("##### heart beat failed");
                }
            }
        }, waitTime, HEART_BEAT_INTERVAL);
    }

    /**
     * 发送心跳包的请求
     * @param ctx
     * @return responseData
     */
    final HeartBeatResponse sendHeartBeatRequest(Context ctx) {
        UserData userData = LocalData.Factory.create().getUserData(ctx);
        // With no stored user data there is no session id to send, so the tick counts as a failed
        // beat.
        if(userData==null){
        	Logger.info("UserData is Null ");
        	return null;
        }
        String jsessionid = userData.jsessionid;
        String phoneNum = PaTcAgent.getDeviceId(ctx);
        HeartBeatRequest request = new HeartBeatRequest(jsessionid, phoneNum);
        // Blocking network call on the timer thread; a null result ends in the "heart beat failed"
        // log.
        HeartBeatResponse response = (HeartBeatResponse) RequestExecutor.execute(request, new HeartBeatService());
        return response;
    }

    /**
     * app从后台切换到前台执行
     */
    public void actionStart() {
        long waitTime = 0;
        Logger.debug("##### app on front, schedule heart beat");
        if (timer != null) { // 已存在定时器
            if ((SystemClock.elapsedRealtime() - lastHeartBeatRequestSendTime) < 60 * 1000) {
                Logger.info("##### don't send heart beat too frequeently");
            }
            // Example: a last success 120000 ms ago gives 120000 ≤ 300000, so waitTime is 180000
            // and the beat lands one full interval after that success. A last success 400000 ms
            // ago leaves waitTime at 0, so the beat is sent at once.
            long timeInFuture = SystemClock.elapsedRealtime() - lastHeartBeatSuccessTime;
            if (timeInFuture <= HEART_BEAT_INTERVAL) {
                // 距上次成功不足一个周期，等到周期结束再发送
                waitTime = HEART_BEAT_INTERVAL - timeInFuture;
            }

            lastHeartBeatRequestSendTime = SystemClock.elapsedRealtime() + waitTime;
            scheduleHeartBeat(waitTime);
        } else {
            // No timer exists yet, so the first beat goes out immediately.
            scheduleHeartBeat(waitTime);
        }
    }

    /**
     * 停止心跳并移除登录回调
     */
    public void actionStop() {
        cancelTimerTask();
        // The constructor is the only place that registers this callback, so after this the shared
        // instance no longer hears persist-login results.
        PresistLoginImp.getInstance().removeCallBack(this);
    }

    /**
     * 初始化Context
     * @param context context
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * 回调
     */
    @Override
    public void onStateChange(int flage) {
        // 持久登录成功后重新开始心跳计时
        if (flage == 1) {
            // Only flag 1 restarts the timer, and it waits a full interval so the next beat comes
            // five minutes after the new session.
            Logger.info("##### persist login success, schedule heart beat");
            lastHeartBeatSuccessTime = SystemClock.elapsedRealtime();
            scheduleHeartBeat(HEART_BEAT_INTERVAL);
        }
    }
}
