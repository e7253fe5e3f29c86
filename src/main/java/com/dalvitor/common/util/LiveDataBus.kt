/*
 * One shared bus keeps a LiveData per key; with returns that key's LiveData, creating it on first
 * use, and an observer added later sees only values set after it subscribed.
 */
package com.dalvitor.common.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 作用：按 key 分发事件的 LiveData 总线。观察者只收到订阅之后发出的值。
 */
class LiveDataBus private constructor() {

    private val bus = HashMap<String, BusLiveData<Any>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        return bus.getOrPut(key) { BusLiveData() } as MutableLiveData<T>
    }

    private class BusLiveData<T> : MutableLiveData<T>() {
        private var version = 0

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // The version at subscribe time; the wrapper drops the value already held, so a new
            // observer does not get the last event replayed.
            val start = version
            super.observe(owner, Observer<T> { if (version > start) observer.onChanged(it) })
        }
    }

    companion object {
        private val instance = LiveDataBus()

        fun get(): LiveDataBus {
            return instance
        }
    }
}
