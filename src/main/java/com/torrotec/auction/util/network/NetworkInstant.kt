package com.torrotec.auction.util.network

object NetworkInstant {
    var BASE_URL = "http://api.auction-backend.example"
        private set

    var API_KEY = "Basic API_KEY_PLACEHOLDER"
        private set

    var SOCKET_URL: String = "http://www.auction-backend.example:11224/auction"
        private set

    var BASE_URL_RESOURCE: String = "http://www.auction-backend.example"
        private set

    var TIMEINTERVAL: Long = 0

}
