/*
 * Gives RecyclerView adapters a shared item list, row inflation and row clicks, while subclasses
 * supply the layout id and bind each row from mDatas by position.
 */
package com.dalvitor.common.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T>(private val context: Context) :
    RecyclerView.Adapter<BaseRecyclerHolder>() {

    val mDatas = arrayListOf<T>()

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): BaseRecyclerHolder {
        val layoutInflater = LayoutInflater.from(context)
        val inflate = layoutInflater.inflate(getItemLayoutId(), parent, false)
        return BaseRecyclerHolder(inflate)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onBindViewHolder(holder: BaseRecyclerHolder, position: Int) {
        // The listener is read when the click happens, so one set after binding still fires, but
        // the position passed is the one captured at bind time.
        holder.itemView.setOnClickListener {
            listener?.onClick(it, position)
        }
        onBindView(holder, position)
    }

    var listener: OnClickListener? = null
    fun seOnClickListener(listener: OnClickListener) {
        this.listener = listener;
    }

    abstract fun getItemLayoutId(): Int
    abstract fun onBindView(holder: BaseRecyclerHolder, position: Int)

    fun addAll(datas: List<T>) {
        // Example: with 3 rows, adding 2 notifies an insert of 2 rows starting at index 3. An
        // empty list makes addAll return false, so nothing is notified.
        val postion = mDatas.size
        if (mDatas.addAll(datas)) {
            notifyItemRangeInserted(postion, mDatas.size - postion)
        }
    }

    fun updateData(datas: List<T>) {
        mDatas.clear()
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Unlike updateData, this sends no change notification, so the caller has to refresh the view
     * itself.
     */
    fun setData(datas: List<T>) {
        mDatas.clear()
        mDatas.addAll(datas)
    }

    fun getDatas(): List<T> {
        return mDatas;
    }
    interface OnClickListener {
        fun onClick(view: View, data: Int)
    }
}
