package com.cn.selnevan.model;

import java.util.ArrayList;

/**
 * The task list of getTaskList: the whole list (total, completed, imageUrl of the ad picture, items)
 * and each task in items (id, name, description, score, status "0" to do / "1" done, type, url,
 * imageUrl).
 */
public class TaskModel extends BusBaseBean {

	private static final long serialVersionUID = 1L;

	public int total, completed, type;

	public String id, name, description, score, status, url, imageUrl;

	public ArrayList<TaskModel> items = new ArrayList<TaskModel>();
}
