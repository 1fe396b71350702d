/*
 * Holds one shared Socket.IO connection for live bids. initSocket must run before any other call,
 * because each one reads the lateinit socket, which throws if never assigned.
 */
package com.torrotec.auction.api.socket

import android.util.Log

import com.google.gson.Gson
import com.torrotec.auction.entity.response.Auction
import com.torrotec.auction.util.network.NetworkInstant

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.net.URISyntaxException

import org.json.JSONObject

object SocketManager {
    private lateinit var socket: Socket

    fun initSocket() {
        try {
            socket = IO.socket(NetworkInstant.SOCKET_URL)
        } catch (e: URISyntaxException) {
            Log.e("TAG", e.message)
        }
        socket.connect()

    }

    fun onEvent(event: String, listener: Emitter.Listener) {
        socket.on(event, listener)

    }

    /**
     * Removes every listener registered for this event name.
     */
    fun offEvent(event: String) {
        socket.off(event)
    }

    fun disconnect() {
        socket.disconnect()
    }

    fun bidAuction(auctionId: Int, bidPrice: Double, userId: Int) {
        Log.e("SocketManager", "auction id $auctionId price: $bidPrice")
        // For auctionId 5, price 12.5 and userId 3 this builds
        // {"auction":{"id":5},"bidPrice":12.5,"user":{"id":3}} and emits it as bidFromMobile.
        val json = JSONObject()
        json.put("auction", JSONObject().put("id", auctionId))
        json.put("bidPrice", bidPrice)
        json.put("user", JSONObject().put("id", userId))
        socket.emit("bidFromMobile", json)
    }

    fun onBidAuction(event: String): Auction {
        var auction = Auction()
        // Each time the event arrives, its first argument is read as a JSONObject, parsed into an
        // Auction with Gson and stored in the local variable.
        socket.on(event, Emitter.Listener {
            val data: JSONObject = it[0] as JSONObject
            auction = Gson().fromJson(data.toString(), Auction::class.java)
        })
        Log.e("Auction", auction.toString())
        return auction
    }
}
