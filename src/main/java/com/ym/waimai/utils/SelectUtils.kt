package com.ym.waimai.utils

import android.app.Activity
import android.app.AlertDialog
import com.ym.waimai.R

/**
 * Region picker: province, then city, then district, each from a list; hands back the chosen
 * text ("省 市 区"). The regions are the "province|city|district" entries of R.array.shop_regions.
 */
class SelectUtils private constructor() {

    interface OnSelectItemListener {
        fun select(item: String?)
    }

    private var activity: Activity? = null
    private var regions: List<List<String>> = emptyList()

    companion object {
        private val instance = SelectUtils()
        fun getInstance(): SelectUtils = instance
    }

    fun init(activity: Activity) {
        this.activity = activity
        // Every entry needs at least three parts, or pick throws when it indexes or takes a
        // subList.
        regions = activity.resources.getStringArray(R.array.shop_regions).map { it.split("|") }
    }

    fun showPickerView(listener: OnSelectItemListener) {
        pick(0, emptyList(), listener)
    }

    /** Lists the names at [level] under the [chosen] ones; the last level hands the whole path on. */
    private fun pick(level: Int, chosen: List<String>, listener: OnSelectItemListener) {
        // Keeps the entries whose leading names match the chosen ones, in array order. Repeats are
        // then dropped: with chosen [A] and entries A|B|x, A|B|y, C|D|z, the list is [B].
        val names = regions.filter { it.subList(0, level) == chosen }.map { it[level] }.distinct()
        // Call init first; until then regions is empty and the list has no items.
        AlertDialog.Builder(activity)
            .setItems(names.toTypedArray()) { _, which ->
                val path = chosen + names[which]
                // Level 2 is the last level. The path is joined with spaces, e.g. "A B x".
                if (level == 2) listener.select(path.joinToString(" ")) else pick(level + 1, path, listener)
            }
            .show()
    }
}
