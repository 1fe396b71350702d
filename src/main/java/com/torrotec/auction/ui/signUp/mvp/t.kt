/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.torrotec.auction.ui.signUp.mvp

 class t{
}
