package com.cn.selnevan.fragment.circles.model;

import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

/**
 * One reply to a circle post, as ReplyListHandler reads it from getReplys: id is the post the
 * reply belongs to, replyId the reply itself, userId/nickname/avatarUrl its author, targetName and
 * toUid the user it answers, and the mention lists the users it @-mentions (same index, same user).
 */
public class DynamicReplyBean extends BusBaseBean {

	private static final long serialVersionUID = 1L;

	public String id, replyId, userId, nickname, avatarUrl, content, createTime, toUid, targetName;

	public int praiseCount, praiseState;

	public ArrayList<String> mentionUserIds, mentionNames;
}
