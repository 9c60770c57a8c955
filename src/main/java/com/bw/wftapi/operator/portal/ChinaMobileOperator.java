package com.bw.wftapi.operator.portal;

import com.bw.wftapi.common.LoginState;
import com.bw.wftapi.common.Logger;
import com.bw.wftapi.operator.net.WifiCardRequester;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 
 * ChinaMobile运营商portal认证上网实现类
 * 
 */
public	final class ChinaMobileOperator extends BasePortalOperator {

	private String formAction = null;
	private UrlEncodedFormEntity formEntity = null;
	private static String logoutUrl = null;

	@Override
	public final int login(String name, String password) {
		Logger.info("ChinaMobileAgent","=========try connection operator:ChinaMobile=========\n");
		int result;
		HttpClient client = WifiCardRequester.createHttpClient();
		HttpResponse response = null;
		try {
			HttpGet getRequest = createGetRequest("http://www.apple.com/library/test/success.html?t=" + System.currentTimeMillis());
			response = NBSInstrumentation.execute(client,getRequest);
			String responseStr = EntityUtils.toString(response.getEntity());
			getRequest.abort();
			Logger.debug("ChinaMobileAgent", "ChinaMobile->redirect portal:" + responseStr);
			if (isSuccessPage(responseStr)) {
				Logger.info("ChinaMobileAgent", "ChinaMobile->can to internet");
				return 2000;
			} else if (buildRedirectForm(responseStr)) {
				HttpPost post = createPostRequest(formAction);
				post.setEntity(formEntity);
				response = NBSInstrumentation.execute(client,post);
				responseStr = EntityUtils.toString(response.getEntity());
				post.abort();
				Logger.debug("ChinaMobileAgent", "ChinaMobile->AC 200 portal:" + responseStr);
			} else {
				String regex = "[.\n]*<script>\\S*\\s*self.location.href='(.+?)'\\s*\\S*</script>";
				Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
				Matcher m = p.matcher(responseStr);
				if (m.find()) {
					String url = m.group(1);
					HttpGet getReq = createGetRequest(url);
					response = NBSInstrumentation.execute(client,getReq);
					responseStr = EntityUtils.toString(response.getEntity());
					getReq.abort();
					Logger.debug("ChinaMobileAgent", "ChinaMobile->javascript portal:" + responseStr);
				}
			}
	
			String needLoginReg = "cmcccs|(login|offline|applypwd_res)";
			Pattern p = Pattern.compile(needLoginReg, Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(responseStr);
			if (m.find()) {
				buildLoginForm(responseStr, name, password);
				HttpPost post = createPostRequest(formAction);
				post.setEntity(formEntity);
				response = NBSInstrumentation.execute(client,post);
				responseStr = EntityUtils.toString(response.getEntity());
				post.abort();
	
				Logger.debug("ChinaMobileAgent", "ChinaMobile->login portal response:\n" + responseStr);
				String regex = "cmcccs\\|login_res\\|(.*?)\\|(.*?)\\|";
				Pattern loginPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
				Matcher loginMatcher = loginPattern.matcher(responseStr);
				if (loginMatcher.find()) {
					String code = loginMatcher.group(1);
					String userIp = loginMatcher.group(2);
					LoginState.userIp = userIp;
					if ("0".equalsIgnoreCase(code)) {
						parseLogoutForm(responseStr);
						result = 2000;
					} else if ("1".equalsIgnoreCase(code)) {
						result = 2001;
					} else if ("2".equalsIgnoreCase(code)) {
						result = 2002;
					} else if ("3".equalsIgnoreCase(code)) {
						result = 2003;
					} else if ("107".equalsIgnoreCase(code)) {
						result = 2004;
					} else {
						result = Integer.valueOf(code);
					}
				} else {
					result = 2100;
				}
	
				Logger.info("ChinaMobileAgent", "ChinaMobile->login portal result code:" + result);
			}else{
				result = 2100;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			result = 2006;
		} catch (IOException e) {
			e.printStackTrace();
			result = 2007;
		} catch (Exception e) {
			e.printStackTrace();
			result = 2005;
		}
		return result;
	}
	

	@Override
	public final int logout(String logoutUrl) {
		int result = 0;
		HttpGet getRequest = createGetRequest(logoutUrl);
		try {
			HttpClient client = WifiCardRequester.createHttpClient();
			HttpResponse response = NBSInstrumentation.execute(client,getRequest);
			String responseStr = EntityUtils.toString(response.getEntity());
			String closeReg = "cmcccs\\|offline_res\\|(.*?)\\|";
			Pattern pattern = Pattern.compile(closeReg,
					Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(responseStr);
			if (matcher.find()) {
				String code = matcher.group(1);
				if ("0".equalsIgnoreCase(code)) {
					result = 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	

	@Override
	public final String getLogoutUrl() {
		if(logoutUrl!=null){
			return logoutUrl;
		}else{
			return null;
		}
	}
	
	/**
	 * <p>解析注销url</p>
	 * @param html
	 */
	private static void parseLogoutForm(String html) {
		String formReg = "<form.*?name=\"loginform\".*?action=\"(.*?)\".*?>([\\s\\S]*)</form>";
		Pattern pattern = Pattern.compile(formReg, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(html);
		if (matcher.find()) {
			logoutUrl = matcher.group(1);
			String inputFormReg = "<input.*?name=[\"\'](.*?)[\"\'].*?value=[\"\'](.*?)[\"\'].*?>";
			Pattern input_pattern = Pattern.compile(inputFormReg,
					Pattern.CASE_INSENSITIVE);
			Matcher inputMatcher = input_pattern.matcher(matcher.group(2));
			StringBuffer buff = new StringBuffer();
			int count = 0;
			buff.append(logoutUrl).append("?");
			while (inputMatcher.find()) {
				String name = inputMatcher.group(1);
				String value = inputMatcher.group(2);
				if ("Submit".equals(name)) {
					continue;
				}
				if (count == 0) {
					 buff.append(name + "="+ value);
				} else {
					buff.append("&" + name + "=" + value);
				}
				count++;
			}
			logoutUrl = buff.toString();
		}
		Logger.debug("ChinaMobileAgent", "ChinaMobile->logout url:" + logoutUrl);
	}
	

	private boolean buildRedirectForm(String html) {
		boolean result = false;
		String formReg = "<form.*?name=\"CMCCWLANFORM\".*?action=\"(.*?)\".*?>([\\s\\S]*)</form>";
		Pattern pattern = Pattern.compile(formReg, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(html);
		if (matcher.find()) {
			formAction = matcher.group(1);
			Logger.info("ChinaMobileAgent", "ChinaMobile->redirect portal url：" + formAction);
			List<NameValuePair> formparams = new ArrayList<NameValuePair>();

			String inputFormReg = "<input.*?name=[\"\'](.*?)[\"\'].*?value=[\"\'](.*?)[\"\'].*?>";
			Pattern input_pattern = Pattern.compile(inputFormReg,
					Pattern.CASE_INSENSITIVE);
			Matcher inputMatcher = input_pattern.matcher(matcher.group(2));
			while (inputMatcher.find()) {
				String name = inputMatcher.group(1);
				String value = inputMatcher.group(2);

				formparams.add(new BasicNameValuePair(name, value));
				Logger.debug("ChinaMobileAgent","ChinaMobile->name=" + name + "  value=" + value);
			}
			result = true;
			try {
				formEntity = new UrlEncodedFormEntity(formparams, "gb2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * <p>构造发送强认证请求报文体</p>
	 * @param html
	 * @param name
	 * @param password
	 */
	private void buildLoginForm(String html, String name, String password) {
		String formReg = "<form.*?name=\"loginform\".*?action=\"(.*?)\".*?>([\\s\\S]*)</form>";
		Pattern pattern = Pattern.compile(formReg, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(html);
		if (matcher.find()) {
			formAction = matcher.group(1);

			List<NameValuePair> formparams = new ArrayList<NameValuePair>();
			formparams.add(new BasicNameValuePair("USER", name));
			formparams.add(new BasicNameValuePair("PWD", password));
			formparams.add(new BasicNameValuePair("authen", "1"));
			formparams.add(new BasicNameValuePair("forceflag", "1"));
			formparams.add(new BasicNameValuePair("pwdtype", "1"));
			formparams.add(new BasicNameValuePair("clienttype",	"UE,Android,6.2.0704"));
			
			String inputFormReg = "<input.*?name=[\"\'](.*?)[\"\'].*?value=[\"\'](.*?)[\"\'].*?>";
			Pattern input_pattern = Pattern.compile(inputFormReg,
					Pattern.CASE_INSENSITIVE);
			Matcher inputMatcher = input_pattern.matcher(matcher.group(2));
			while (inputMatcher.find()) {
				String inputName = inputMatcher.group(1);
				String inputValue = inputMatcher.group(2);
				
				Logger.debug("ChinaMobileAgent","ChinaMobile->name=" + inputName + "  value=" + inputValue);
				
				if("USER".equals(inputName)){
					continue;
				}
				if("PWD".equals(inputName)){
					continue;
				}
				if("pwdtype".equals(inputName)){
					continue;
				}
				if("authen".equals(inputName)){
					continue;
				}
				if("forceflag".equals(inputName)){
					continue;
				}
				if("clienttype".equals(inputName)){
					continue;
				}
				formparams.add(new BasicNameValuePair(inputName, inputValue));
			}
			try {
				formEntity = new UrlEncodedFormEntity(formparams, "gb2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * <p>构造get请求</p>
	 * @param url
	 * @return
	 */
	private static HttpGet createGetRequest(String url) {
		HttpGet getRequest = new HttpGet(url);
		getRequest.addHeader("User-Agent", "G3WLAN");
		getRequest.addHeader("Accept-Charset", "GBK");
		getRequest.addHeader("Content-Type", "html/xml");
		return getRequest;
	}

	/**
	 * <p>构造post请求</p>
	 * @param url
	 * @return
	 */
	private static HttpPost createPostRequest(String url) {
		HttpPost post = new HttpPost(url);
		post.addHeader("User-Agent", "G3WLAN");
		post.addHeader("Content-Type", "application/x-www-form-urlencoded");
		post.addHeader("Accept-Charset", "gb2312");
		return post;
	}
}
