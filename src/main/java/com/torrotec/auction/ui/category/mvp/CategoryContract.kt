/*
 * Declares the category screen roles. The view gets success, failure and dialog show/hide calls.
 * The presenter must be given a view before loading. The interactor returns a CategoryResponse
 * through a callback.
 */
package com.torrotec.auction.ui.category.mvp

import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.entity.response.CategoryResponse

interface CategoryContract{
    interface View{
        fun onSuccess(categoryResponse:CategoryResponse)
        fun onFailed()
        fun onShowDialog()
        fun onHideDialog()
    }
    interface Presentor{
        fun loadAllCategory(language: String)
        fun setView(view: CategoryContract.View)
    }
    interface Interactor{
        fun loadAllCategory(language: String, responseDataCallBack: ResponseDataCallBack<CategoryResponse>)
    }
}
