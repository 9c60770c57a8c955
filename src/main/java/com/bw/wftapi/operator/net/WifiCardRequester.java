package com.bw.wftapi.operator.net;

import android.content.Context;

import com.bw.wftapi.SessionState;
import com.bw.wftapi.callback.CardCallback;
import com.bw.wftapi.common.DeviceInfo;
import com.bw.wftapi.common.LoginState;
import com.bw.wftapi.common.SsidRegistry;
import com.bw.wftapi.common.WifiAccessPoint;
import com.bw.wftapi.http.HttpApi;
import com.freewan.proto.ProtoClient;
import com.freewan.proto.req.AP;
import com.freewan.proto.req.WIFI_600Req;
import com.freewan.proto.resp.WIFI_600Model;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * <p>Wifi上网卡的请求管理类</p>
 */
public class WifiCardRequester {

	public WifiCardRequester(){}
	
	public WifiCardRequester(CardCallback _listener){
		this.listener = _listener;
	}
	
	private CardCallback listener;
	
	private WIFI_600Model cardResponse;
	
	
	public static HttpClient createHttpClient() {
		HttpClient client = null;
		try {
			// HttpClient params
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			// support https and http
			SchemeRegistry schemeReg = new SchemeRegistry();
			schemeReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));

			schemeReg.register(new Scheme("https",
					new TlsSocketFactory(), 443));
			ClientConnectionManager conManager = new ThreadSafeClientConnManager(
					params, schemeReg);
			client = new DefaultHttpClient(conManager, params);
		} catch (Exception e) {
			client = new DefaultHttpClient();
		}
		client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT,
				40000);
		client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT,
				40000);
		return client;
	}

	
	/**
	 * <p>申请上网卡（透传wifi接入点信息，包括加密类型及密码、经纬度）</p>
	 * @param 当前连接的wifi
	 */
	public void requestCard(Context context,String wifiSsid){
		WifiAccessPoint wifiAccessPoint = SsidRegistry.getAccessPoint(wifiSsid);
		if(wifiAccessPoint!=null){
			SessionState.getInstance().setSsid(wifiAccessPoint.getSsid());
			SessionState.getInstance();
			wifiAccessPoint.getMac();
			LoginState.signal = wifiAccessPoint.getSignal();
			AP ap = new AP();
			ap.setSsid(wifiAccessPoint.getSsid());
			ap.setMac(wifiAccessPoint.getMac());
			ap.setSignal(wifiAccessPoint.getSignal());
			ap.setCipherType(wifiAccessPoint.getCipherType());
			ap.setPassword(wifiAccessPoint.getPassword());
			
			WIFI_600Req cardRequest = new WIFI_600Req();
			cardRequest.setAp(ap);
			cardRequest.setJd(SessionState.getInstance().getLongitude());
			cardRequest.setWd(SessionState.getInstance().getLatitude());
			cardRequest.setUid(SessionState.getInstance().getOpenId());
			cardRequest.setIp(DeviceInfo.getIpAddress());
			String key = SessionState.getInstance().getOpenKey();
			cardRequest.setKey("openId:"+SessionState.getInstance().getOpenId()+";openKey:"+key+";appId:YOUR_APP_ID");
			
			long requestCardTime = System.currentTimeMillis();
			String requestStr = ProtoClient.serialize(cardRequest).toString();
			String responseStr = HttpApi.post(requestStr,"http://api.wlan-service.example/wftApi-open/WIFI600.do", 
					context, 45000, 45000);
			cardResponse = ProtoClient.parse(responseStr, WIFI_600Model.class);
			LoginState.requestCardTime = System.currentTimeMillis()-requestCardTime;
		
			if(listener!=null){
				if(cardResponse!=null){
					listener.onRequestCardResult(cardResponse.getResult(), cardResponse);
				}else{
					listener.onRequestCardResult(-2, null);
				}
			}
		}else{
			if(listener!=null){
				listener.onRequestCardResult(-1, null);
			}
		}
	}
	
	public void release(){
		listener = null;
	}
	
}
