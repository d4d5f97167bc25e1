package com.velvania.app.bean

/**
 * 行信息
 */
data class PageLineInfo(
    var startIndex: Int = 0,
    var endIndex: Int = 0,
    var lineCount: Int = 0,
    var content: String = ""
)
