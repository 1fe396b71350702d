/*
 * Receives signals to raise, lower or clear a badge count.
 */
package com.torrotec.auction.callback

interface BadgeCountListener {
    fun onBadgeCountUp()
    fun onBadgeClearCount()
    fun onBadgeCountDown()
}
