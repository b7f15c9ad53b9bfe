package cn.ralrator.alph.login.response

//登录提交凭证的返回
data class UserInfoResponse(
    val response: InfoResponse
)
