package com.edu.lzdx.liangjianpro.network.helper

/** 服务端返回202: 登录失效 */
class ThrowableCode202Error(msg: String = "") : Exception(msg)

/** 没有网络 */
class ThrowableNetWorkError(msg: String = "") : Exception(msg)

/** 服务端返回的其他错误, message为服务端的msg */
class ThrowableOther(msg: String = "") : Exception(msg)

/** 请求成功但没有数据 */
class ThrowableSuccess4DataNull(msg: String = "") : Exception(msg)
