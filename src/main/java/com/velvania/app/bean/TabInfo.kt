/*
 * A serializable tab entry with a type, a label and a selection flag; the companion holds the
 * home, shelf and mine type values.
 */
package com.velvania.app.bean

import kotlinx.serialization.Serializable

@Serializable
data class TabInfo(
    var tabType: String = "",
    var tabName: String = "",
    var isSelected: Boolean = false
) {
    companion object {
        const val TYPE_HOME = "home"
        const val TYPE_SHELF = "shelf"
        const val TYPE_MINE = "mine"
    }
}
