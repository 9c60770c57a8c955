package com.cn.selnevan;

import com.cn.selnevan.path.MainFragmentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import stubserver.StubServer;

/**
 * Test base: the stub server, and for each test the main screen after the start with the server's first user logged in.
 * The server's data is shared by every test: the user's score and gold, and the sections a test keeps, are put back after it.
 */
abstract class LoggedIn {
    static StubServer server;
    MainFragmentActivity main;
    /** The server's first user, the one logged in. */
    JsonObject user;
    private JsonElement score;
    private JsonElement gold;
    private final Map<String, JsonElement> kept = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void logIn() throws Exception {
        main = Screens.startToMain();
        Screens.logIn();
        user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        score = user.get("score");
        gold = user.get("gold");
    }

    /** Keeps the server's sections as they are now, to put them back after the test (one it doesn't hold yet is removed). */
    void keep(String... sections) {
        for (String section : sections) {
            kept.put(section, server.data.has(section) ? server.data.get(section).deepCopy() : null);
        }
    }

    @After
    public void logOut() {
        Screens.logOut();
        user.add("score", score);
        user.add("gold", gold);
        kept.forEach((section, seeded) -> {
            if (seeded != null) {
                server.data.add(section, seeded);
            } else {
                server.data.remove(section);
            }
        });
    }
}
