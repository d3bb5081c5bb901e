/*
 * Holds two mutable string values that both start empty and carry no Gson name annotations.
 */
package com.edu.lzdx.liangjianpro.bean

class ScanABean {
    var channelTypeId: String = ""
    var type: String = ""
}
