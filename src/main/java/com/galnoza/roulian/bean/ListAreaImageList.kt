/*
 * Immutable record bundling an id, a name, an Img list and jump-target fields.
 */
package com.galnoza.roulian.bean

/**
 * Only the last four properties accept null; every other property must be non-null.
 */
data class ListAreaImageList(
    val id:Int,
    val imgList:List<Img>,
    val jumpClassifyId:String,
    val jumpClassifyName:String,
    val jumpGoodCode:String,
    val jumpGoodId:String,
    val jumpGoodName:String,
    val jumpType:Int,
    val jumpUrl:String,
    val jumpClassifyIdTwo:List<String>?,
    val name:String,
    val activityId:String?,
    val activityDisplayStyle:String?,
    val activityDisplayPath:String?,
)
