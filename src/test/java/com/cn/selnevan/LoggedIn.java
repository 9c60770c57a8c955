package com.cn.selnevan;

import com.cn.selnevan.path.MainFragmentActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import stubserver.StubServer;

/** Test base: the stub server, and for each test the main screen after the start with the server's first user logged in. */
abstract class LoggedIn {
    static StubServer server;
    MainFragmentActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void logIn() throws Exception {
        main = Screens.startToMain();
        Screens.logIn();
    }

    @After
    public void logOut() {
        Screens.logOut();
    }
}
