/*
 * Carries one entry's access flag, texts, and contract and protocol links; every field may be
 * null.
 */
package cn.ralrator.alph.intradaysignal.response

data class Item(
    val hasRight: Int?,             //权限/1=有/0=无
    val itemDesc: String?,          //描述
    val name: String?,              //title标题文字
    val type: String?,              //类型
    val contractUrl: String?,       //合同地址
    val protocolUrl: String?        //协议地址

)
