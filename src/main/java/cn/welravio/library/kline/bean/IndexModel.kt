package cn.welravio.library.kline.bean

/**
 * 分时副图指标数据
 */
class IndexModel
