/*
 * Plain holder of one chat session's fields; UserProfileClickListener reads userId from it.
 */
package app.ui;

/**
 * 私信聊天信息实体类
 * 包含与单个用户的私信会话信息
 */
public final class PrivateChatInfo {
    public String listId;
    public String lastFromUid;
    public long lastTime;
    public String toUid;
    public String userId;
    public String avatar;
    public String lastMessage;
}
