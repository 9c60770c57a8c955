package com.cn.selnevan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service whose error report SendErrorCallback logs the answer of; nothing starts it. */
public class SendErrorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
