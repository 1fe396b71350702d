/*
 * Loads categories for the view set through setView. It shows a dialog before the request and
 * hides it on success or completion.
 */
package com.torrotec.auction.ui.category.mvp

import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.entity.response.CategoryResponse
import javax.inject.Inject

class CategoryPresentor @Inject constructor(intoractor:CategoryIntoractor): CategoryContract.Presentor {
    /**
     * Because this is lateinit, calling loadAllCategory before setView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryView: CategoryContract.View

    var categoryInteractor: CategoryContract.Interactor = intoractor

    override fun setView(view: CategoryContract.View) {
        this.categoryView = view
    }

    override fun loadAllCategory(language: String) {
        categoryView.onShowDialog()
        // This presenter never calls onFailed on the view. Only success and completion are passed
        // on.
        categoryInteractor.loadAllCategory(language, object : ResponseDataCallBack<CategoryResponse> {
            override fun onSuccess(t: CategoryResponse) {
                categoryView.onHideDialog()
                categoryView.onSuccess(t)
            }

            override fun onComplete() {
                categoryView.onHideDialog()
            }
        })
    }
}
