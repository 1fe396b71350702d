/*
 * Passes the clicked item's object of type T to the listener.
 */
package com.torrotec.auction.callback

interface ItemClickObjectCallback<in T> {
    fun onItemClickWithObject(t:T)
}
