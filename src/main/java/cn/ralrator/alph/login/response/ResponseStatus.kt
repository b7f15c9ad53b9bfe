package cn.ralrator.alph.login.response

//登录提交凭证的返回response.responseStatus
data class ResponseStatus(
    val status: String,
    val statusInfo: String
)
