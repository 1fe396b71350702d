package com.torrotec.auction.entity.response

/**
 * The paging block of the auction and my-bid lists: the same block the winner list reads.
 */
typealias Paging = WinnerListResponse.Paging
