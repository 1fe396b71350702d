/*
 * Feeds an ExpandableListView with categories. A group position indexes expandableListTitle. Its
 * child positions index the list stored in expandableListDetail under that group's Data object.
 * Both row kinds use the platform's one-line layouts, are reused through convertView, and are
 * filled with the text of android.R.id.text1.
 */
package com.torrotec.auction.ui.category.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import com.torrotec.auction.entity.response.CategoryResponse

import java.util.ArrayList
import java.util.HashMap

/**
 * Parents are the groups, in the order of expandableListTitle; each group's rows are its entry in
 * expandableListDetail. Rows read "name (count)".
 */
class CustomExpandableListAdapter(
        private val context: Context,
        private val expandableListTitle: ArrayList<CategoryResponse.Data>,
        private val expandableListDetail: HashMap<CategoryResponse.Data, List<CategoryResponse.Children>>?,
        private val categoryResponse: CategoryResponse
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int {
        return expandableListTitle.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Gives 0 when the map is null or has no entry for this group, so the group expands to
        // nothing. The lookup uses the map's key equality against the title object.
        return expandableListDetail?.get(expandableListTitle[groupPosition])?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): CategoryResponse.Data {
        return expandableListTitle[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): CategoryResponse.Children {
        // Has no null fallback. The list asks only for positions below getChildrenCount; with 3
        // children that is 0 to 2, so the map and entry exist whenever this runs.
        return expandableListDetail!![expandableListTitle[groupPosition]]!![childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Ids are plain positions and shift when the lists change, so they are reported as unstable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when one is given. Otherwise it inflates without attaching,
        // because the list adds the row itself.
        val view = convertView ?: LayoutInflater.from(context)
                .inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        val group = getGroup(groupPosition)
        // A group named Phones with count 12 reads "Phones (12)". A null name prints as "null".
        view.findViewById<TextView>(android.R.id.text1)?.text = "${group.categoryName} (${group.count})"
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
        val child = getChild(groupPosition, childPosition)
        view.findViewById<TextView>(android.R.id.text1)?.text = "${child.categoryName} (${child.count})"
        return view
    }

    /**
     * Rows must be selectable, or the list never reports child clicks.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
