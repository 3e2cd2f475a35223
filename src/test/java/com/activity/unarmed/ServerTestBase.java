package com.activity.unarmed;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stub.server.ApiServer;

/** The app under Robolectric, with the backend stand-in started afresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected ApiServer server;

    @BeforeClass
    public static void prepare() {
        App.prepare();
    }

    @Before
    public void startServer() throws IOException {
        server = App.server();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
