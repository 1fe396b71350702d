/*
 * Selectable name and phone pair with no Gson keys; toString quotes both strings.
 */
package com.torrotec.auction.entity.response

data class Contact(
    var name: String,
    var phone: String,
    var isSelected: Boolean = false
) {
    override fun toString(): String {
        return "Contact(name='$name', phone='$phone', isSelected=$isSelected)"
    }
}
