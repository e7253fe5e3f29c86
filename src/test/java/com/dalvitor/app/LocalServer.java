package com.dalvitor.app;

import com.dalvitor.app.net.Constant;
import com.dalvitor.common.net.http.HttpFactory;

import stubserver.StubServer;

/**
 * Starts the stand-in server once on 127.0.0.1 and points every server setting of the app at it.
 */
public final class LocalServer {
    /**
     * Static, so every test in the run shares one server.
     */
    private static StubServer server;

    public static String start() {
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = StubServer.start(0);
        }
        String url = server.url();
        // Resets all four addresses on every call, because tests point them at other servers.
        Constant.PS_URL = url;
        HttpFactory.articleUrl = url;
        HttpFactory.templateUrl = url;
        HttpFactory.videoUrl = url;
        return url;
    }
}
