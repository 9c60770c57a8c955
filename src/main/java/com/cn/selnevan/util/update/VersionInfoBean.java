package com.cn.selnevan.util.update;

import java.io.Serializable;

public class VersionInfoBean implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	public double versionNumber;//版本号
	public String updateContent;//更新内容
	public String filePath;//安装包路径
	public String releaseDate;//更新时间
	public String downloadUrl;
}
