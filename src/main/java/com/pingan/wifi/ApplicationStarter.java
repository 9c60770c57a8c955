/*
 * Runnable that, when run, touches the application's context and then routes Logger output to the
 * shared LogFileWriter instance.
 */
package com.pingan.wifi;

import com.pingan.pinganwifi.basic.BasicApplication;

public final class ApplicationStarter implements Runnable
{
    final BasicApplication application;

    public ApplicationStarter(BasicApplication application)
    {
        this.application = application;
    }

    @Override
    public final void run()
    {
        application.getApplicationContext();

        Logger.setLogWriter(LogFileWriter.getInstance());
    }
}
