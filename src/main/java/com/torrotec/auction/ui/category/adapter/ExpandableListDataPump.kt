/*
 * Builds an ordered map from each parent category with a positive count to its children with a
 * positive count. Parents with a count of zero or less get no entry, and a null data or children
 * list throws through !!.
 */
package com.torrotec.auction.ui.category.adapter

import com.torrotec.auction.entity.response.CategoryResponse

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

object ExpandableListDataPump {
    fun expandableListDetail(response: CategoryResponse): HashMap<CategoryResponse.Data, List<CategoryResponse.Children>> {
        val expandableListDetail = LinkedHashMap<CategoryResponse.Data, List<CategoryResponse.Children>>()
        for(parentCategory in response.data!!){
            val Child = ArrayList<CategoryResponse.Children>()
            // For example, a parent with count 4 and children counted [2, 0, 2] maps to those two
            // nonzero children.
            if(parentCategory.count > 0){
                for(childCategory in parentCategory.children!!){
                    if(childCategory.count > 0)
                        Child.add(childCategory)
                }
                expandableListDetail.put(parentCategory,Child)
            }
        }
        return expandableListDetail
    }
}
