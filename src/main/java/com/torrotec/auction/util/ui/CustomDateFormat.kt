/*
 * Formats epoch milliseconds as day, month, year and 12-hour time. The "km" locale gets the full
 * month name, and every other locale gets the abbreviation.
 */
package com.torrotec.auction.util.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CustomDateFormat {
    fun format(date: Long, currentLanguage: Locale): String {
        return if (currentLanguage.toString() == "km") {
            SimpleDateFormat("dd MMMM y hh:mm:ss a").format(Date(date))
        } else {
            SimpleDateFormat("dd MMM y hh:mm:ss a").format(Date(date))
        }
    }
}
