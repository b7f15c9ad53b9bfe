package cn.ralrator.alph.intradaysignal.response

/**
 * All fields are nullable, so a response missing any key still builds; callers must null-check
 * each.
 */
data class TitleInfo(
    val itemList: List<Item>?,// 信息列表
    val title: String?,// 标题
    val titleContent: String?,// 标题内容
    val titleDesc: String?// 标题描述
)
