package com.bw.wftapi.operator;

import com.bw.wftapi.common.WifiAccessPoint;

public final class OperatorManager {

	
	public static Operator currentOperator = null;
	
	/**
	 * <p>登陆运营商网络</p>
	 * @param 当前连接的wifi
	 * @param 用户名
	 * @param 密码
	 * @return 登陆结果
	 */
	public static int login(WifiAccessPoint wifiAccessPoint,String username,
			String psd,String wlanUserIp){
		int result = 9003;
		int operator = wifiAccessPoint.getOperator().getValue();
		currentOperator = new OperatorFactory().createOperator(operator);
		if(currentOperator!=null){
			result = currentOperator.login(username, psd);
		}
		return result;
	}
	
	/**
	 * <p>注销运营商网络</p>
	 * @param operator 运营商
	 * @param 注销URL，从登陆成功消息中获取
	 * @return
	 */
	public static int logout(String operator,String logoutUrl){
		int result = 9003;
		currentOperator = new OperatorFactory().createOperator(Integer.parseInt(operator));
		if(currentOperator!=null && logoutUrl!=null && !"".equals(logoutUrl)){
			result = currentOperator.logout(logoutUrl);
		}
		return result;
	}
}
