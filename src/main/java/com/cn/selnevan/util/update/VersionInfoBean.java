/*
 * Serializable holder for one app update's details: version number, package location and size,
 * force flag and change notes.
 */
package com.cn.selnevan.util.update;

import java.io.Serializable;

public class VersionInfoBean implements Serializable{

	private static final long serialVersionUID = 1L;
	public double versionNumber;//版本号
	public String downloadUrl;//安装包路径
	public String apkSize;//安装包大小
	public String forceFlag;//是否强制更新
	public String updateContent;//更新内容
}
