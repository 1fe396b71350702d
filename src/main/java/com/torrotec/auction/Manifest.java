/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.torrotec.auction;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.torrotec.auction.permission.C2D_MESSAGE";
    }
}
