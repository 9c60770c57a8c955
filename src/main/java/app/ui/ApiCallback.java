/*
 * Receives an API call's outcome: business code, message and result bean.
 */
package app.ui;

import com.cn.selnevan.model.BusBaseBean;

/**
 * API操作结果回调
 */
public interface ApiCallback {
    void onResult(int bizCode, String message, BusBaseBean result);
}
