/*
 * Inflates the layout from getLayoutId and, once the view exists, calls initView, initData,
 * setListener and initLiveDataBus in that order. Subclasses must supply only initView and the
 * layout id.
 */
package com.dalvitor.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 作用：Fragment 基类。视图建好后依次 initView、initData、setListener、initLiveDataBus。
 */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initData() {}

    open fun setListener() {}

    open fun initLiveDataBus() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        setListener()
        initLiveDataBus()
    }
}
