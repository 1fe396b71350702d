/*
 * Carries a notification's message pair, creation time and user id between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * the two strings first, then the long, then the int, or values land in the wrong fields.
 */
package com.torrotec.auction.entity.response

import android.os.Parcel
import android.os.Parcelable

data class Notification(
    var message: String,
    var messageEnglish: String,
    var createdDate: Long,
    var userId: Int
) : Parcelable {

    /**
     * Throws a NullPointerException if either string was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(messageEnglish)
        parcel.writeLong(createdDate)
        parcel.writeInt(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Notification(message='$message', date=$createdDate, messageEnglish='$messageEnglish', userId=$userId)"
    }


    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(parcel)
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
