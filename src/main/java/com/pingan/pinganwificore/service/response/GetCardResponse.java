package com.pingan.pinganwificore.service.response;

import com.pingan.pinganwificore.service.ServiceResponse;
import com.pingan.wifi.WifiCard;

import java.util.ArrayList;

/**
 * 话费加油卡信息response
 * 
 */
public class GetCardResponse extends ServiceResponse {

	/**
	 * Fixed serialization id, so stored or sent instances stay readable while fields are
	 * compatible.
	 */
	private static final long serialVersionUID = -3128976061690755323L;

	/**
	 * 返回wifi类型
	 */
	public String wifiType = "";
	/**
	 * 返回的支持的卡类别信息
	 */
	public ArrayList<WifiCard> cardList = new ArrayList<WifiCard>();
	
}
