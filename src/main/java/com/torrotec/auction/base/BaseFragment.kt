/*
 * Stores the host as BaseActivity on attach and calls onInject only then, so other hosts get no
 * injection and baseActivity stays unset.
 */
package com.torrotec.auction.base

import android.content.Context
import android.support.v4.app.Fragment

/**
 * - Deal with Dependency Injection
 */
abstract class BaseFragment : Fragment(){

    private lateinit var mActivity: BaseActivity


    val baseActivity: BaseActivity
        get() = mActivity



    abstract fun onInject(baseActivity: BaseActivity)

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        if (context is BaseActivity) {
            mActivity = context
            onInject(mActivity)
        }


    }


}
