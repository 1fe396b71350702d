/*
 * Loads all categories for a language by passing the language and callback straight to the
 * injected CategoryData. It adds no logic of its own.
 */
package com.torrotec.auction.ui.category.mvp

import com.torrotec.auction.callback.ResponseDataCallBack
import com.torrotec.auction.data.CategoryData
import com.torrotec.auction.entity.response.CategoryResponse
import javax.inject.Inject

class CategoryIntoractor @Inject constructor(var categoryData: CategoryData): CategoryContract.Interactor {
    override fun loadAllCategory(
        language: String,
        responseDataCallBack: ResponseDataCallBack<CategoryResponse>
    ) {
        categoryData.getAllCategories(language, responseDataCallBack)
    }
}
