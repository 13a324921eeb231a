/*
 * Builds its content in onCreate as a ListView of the filter words' names. A tap passes the word
 * at that position to the callback if one is set, and the dialog closes even when none is.
 */
package com.ym.admodule.widget

import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract

/**
 * 穿山甲信息流"不感兴趣"原因列表，选中一项后回调并关闭
 */
class DislikeDialog(context: Context, private val words: List<FilterWord>) : TTDislikeDialogAbstract(context) {

    private var onDislikeItemClick: OnDislikeItemClick? = null

    interface OnDislikeItemClick {
        fun onItemClick(filterWord: FilterWord)
    }

    fun setOnDislikeItemClick(l: OnDislikeItemClick) {
        onDislikeItemClick = l
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(context)
        // The names keep the order of words, so an adapter position indexes the same FilterWord.
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, words.map { it.name })
        list.setOnItemClickListener { _, _, position, _ ->
            onDislikeItemClick?.onItemClick(words[position])
            dismiss()
        }
        setContentView(list)
    }
}
