/*
 * Holds one login entry made of position, content text and image URL, and only position is
 * non-null.
 */
package cn.ralrator.alph.login.response

data class LoginInfo(
    val position: Int,
    val content: String?,
    val imgUrl: String?
)
