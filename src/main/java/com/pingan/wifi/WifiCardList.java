package com.pingan.wifi;

import com.pingan.pinganwificore.wifi.SupplierConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cards of one carrier. wifiType is the carrier's server id (CarrierType.name).
 */
public class WifiCardList implements Serializable {

	private static final long serialVersionUID = 1L;

	public String wifiType = CarrierType.NO.name;
	public List<WifiCard> cardList = new ArrayList<WifiCard>();

	public CarrierType getWifiType() {
		return SupplierConfig.getWifiTypeByName(wifiType);
	}

	@Override
	public String toString() {
		return "[wifiType=" + wifiType + ", cardList=" + cardList + "]";
	}
}
