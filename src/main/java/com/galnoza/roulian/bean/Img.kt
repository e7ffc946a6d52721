/*
 * Holds one image as a url string paired with a uuid string.
 */
package com.galnoza.roulian.bean

data class Img(
    val url:String,
    val uuid:String
)
