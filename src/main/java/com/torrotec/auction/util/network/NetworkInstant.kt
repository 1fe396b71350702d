package com.torrotec.auction.util.network

/**
 * The backend's addresses. The system properties auction.baseUrl, auction.socketUrl and
 * auction.resourceUrl point them elsewhere (e.g. at the stand-in server on this machine).
 */
object NetworkInstant {
    var BASE_URL: String = System.getProperty("auction.baseUrl", "http://api.auction-backend.example")
        private set

    var API_KEY = "Basic API_KEY_PLACEHOLDER"
        private set

    var SOCKET_URL: String = System.getProperty("auction.socketUrl", "http://www.auction-backend.example:11224/auction")
        private set

    var BASE_URL_RESOURCE: String = System.getProperty("auction.resourceUrl", "http://www.auction-backend.example")
        private set

    var TIMEINTERVAL: Long = 0

}
