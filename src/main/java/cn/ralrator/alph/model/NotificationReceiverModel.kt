/*
 * Carries the fields of one notification as a single immutable value that can be put into a Bundle
 * or Intent because it is Parcelable. Every property is a nullable String with no default, so any
 * field absent from the source stays null and callers must check each one before use.
 */
package cn.ralrator.alph.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates writeToParcel and the CREATOR from the primary constructor, so the parcel
 * holds exactly these properties in declaration order; adding, removing or reordering a parameter
 * changes that layout with no hand-written code to update.
 */
@Parcelize
data class NotificationReceiverModel (val feedbackId: String?
                                      , val msgType: String?
                                      , val pageTitle: String?
                                      , val pageUrl:String?
                                      , val dataBankId:String?
                                      , val lastUpdateTime:String?
                                      , val allDataType:String?
                                      , val roomId:String?
                                      , val stockCode:String?
                                      , val stockName:String?
                                      , val videoId:String?
                                      , val type:String?
                                      , val refBusinessId:String?
                                      , val notifyTitle:String?
                                      , val notifyContent:String?
                                      , val isShare:String?
                                      , val shareDescrip:String?
                                      , val typePage:String?
                                      , val productId:String?
                                      , val notifiTitle:String?
                                      , val dataUrl:String?
                                      , val columnId:String?//栏目id
                                      , val audioUrl:String?//音频地址
                                      , val title:String?//标题
                                      , val chatId:String?

) : Parcelable
