/*
 * Holds one private message as public fields: message, sender and receiver ids, send time, title,
 * content, an unread flag, sender name, avatar URL and status.
 */
package com.cn.selnevan.privateletter;

import com.cn.selnevan.model.BusBaseBean;

public class PrivateLetterModel  extends BusBaseBean {
    private static final long serialVersionUID = 1L;
    public String messageId;
    public String senderId;
    public String receiverId;
    public Long sendTime;
    public String content;//内容
    public int unreadFlag;//是否未读
    public String title;
    public String senderName;
    public String avatarUrl;
    public String status;
}
