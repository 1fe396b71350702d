/*
 * Login payload whose phone and uid are non-null, so both must be given when it is constructed.
 */
package com.torrotec.auction.entity.request

class LoginRequest (

    var phone: String,
    var uid: String
)
