/*
 * Holds one K-line bar's prices, volumes and moving averages; every field is mutable and nullable.
 */
package cn.ralrator.alph.stockview.bean

class KLineEntity(var date: String?, var preClose: Double?, var open: Double?, var high: Double?, var low: Double?, var close: Double?, var turnVolume: Double?, var allVolume: Double?, var fiveAvgPrice: Double?, var tenAvgPrice: Double?, var thirtyAvgPrice: Double?, var turnOver: String?)
