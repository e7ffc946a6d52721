/*
 * Mutable request payload pairing a tenantGoodsId string with a Long num; both properties are var.
 */
package com.galnoza.roulian.bean.request

data class NewAddCarBean(var tenantGoodsId: String, var num: Long)
