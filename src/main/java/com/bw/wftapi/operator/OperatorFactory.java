package com.bw.wftapi.operator;

import com.bw.wftapi.operator.portal.CarrierOperator;
import com.bw.wftapi.operator.portal.ChinaMobileOperator;

/**
 * 
 * 运营商工厂，根据运营商消息创建不同的运营商操作实例 
 * 
 */
public class OperatorFactory {

	public Operator createOperator(int operator) {
		Operator operatorInstance = null;
		switch (operator) {
			case 1:
				operatorInstance = new ChinaMobileOperator();
				break;
			case 2:
				break;
			case 3:
				operatorInstance = new CarrierOperator();
				break;
		}
		return operatorInstance;
	}
}
