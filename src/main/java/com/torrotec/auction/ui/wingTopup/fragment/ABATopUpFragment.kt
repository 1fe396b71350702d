/*
 * Shows one fixed top-up layout with no logic of its own. Its companion hands out one shared
 * instance, and the lifecycle methods only inject dependencies and inflate the layout.
 */
package com.torrotec.auction.ui.wingTopup.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrotec.auction.R
import com.torrotec.auction.base.BaseActivity
import com.torrotec.auction.base.BaseFragment

class ABATopUpFragment : BaseFragment() {

    companion object {

        /**
         * Holds the cached instance for as long as the class stays loaded.
         */
        private var framgment: ABATopUpFragment? = null
        /**
         * The first call creates and stores the fragment, and each later call returns that same
         * object, so the nullable result is never actually null.
         */
        fun  getInstance(): ABATopUpFragment? {
            if (framgment != null) {
                return framgment
            } else {
                framgment = ABATopUpFragment()
                return framgment
            }
        }
    }

    override fun onInject(baseActivity: BaseActivity) {
        baseActivity.activityComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.aba_topup_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
