/*
 * Listens for share results. When status 2 arrives for WeChat friends or WeChat Moments, it
 * submits the share info through the web activity; other statuses and platforms do nothing.
 */
package app.ui;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cn.selnevan.base.BaseWebActivity;

public final class ShareCallback2 implements StatusCallback {
    
     final BaseWebActivity activity;
    
    public ShareCallback2(BaseWebActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Toggle events are accepted and ignored.
     */
    public final void onToggle(boolean append) {
        
    }

    public final void onStatus(int status, String name) {
        if(2 != status) {
            return;
        }
       
        if(Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name)) {
        	BaseWebActivity.submitShareInfo(this.activity);
        }
    }
}
