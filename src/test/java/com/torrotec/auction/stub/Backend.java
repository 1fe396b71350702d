package com.torrotec.auction.stub;

/** The one stand-in server of a test JVM, on the ports the build sets; shared by the runner and the sandboxed tests. */
public final class Backend {
    private static AuctionServer server;

    public static synchronized AuctionServer server() {
        if (server == null) {
            server = AuctionServer.start(Integer.getInteger("auction.httpPort"), Integer.getInteger("auction.socketPort"));
        }
        return server;
    }
}
