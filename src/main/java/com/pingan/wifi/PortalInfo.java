/*
 * A serializable holder for a portal submission result, filled by direct public-field assignment.
 * CODE_SUCCESSFUL is the code value that marks a successful submission.
 */
package com.pingan.wifi;

import java.io.Serializable;

public class PortalInfo implements Serializable {

	private static final long serialVersionUID = 3088005507940298893L;

	public static final String CODE_SUCCESSFUL = "0";

	public String version;
	public String code;			//为0则提交成功
	public String userid;		//用户名
	public String wlanuserip;	//用户IP
	public String host;
	public String rec;
	public String wlanacIp;

	public PortalInfo() {
	}
}
