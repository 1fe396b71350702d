/*
 * Stores the host as BaseActivity on attach and passes it to onInject. The host must be a
 * BaseActivity, or reading baseActivity in onInject throws.
 */
package com.torrotec.auction.base

import android.app.DialogFragment
import android.content.Context

/**
 * - Deal with Dependency Injection
 */
abstract class BaseDialogFragment : DialogFragment() {


    private lateinit var mBaseActivity: BaseActivity

    val baseActivity: BaseActivity
        get() = mBaseActivity

    abstract fun onInject(baseActivity: BaseActivity)

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        if (context is BaseActivity) {
            mBaseActivity = context
        }

        onInject(baseActivity)
    }


}
