/*
 * User settings: a play flag, a phone number, and a video sharpness code that maps to a display
 * label.
 */
package com.edu.lzdx.liangjianpro.bean

/**
 * 用户配置类
 */
open class APPConfig {

    var isPlay:Boolean = true
    var phone:String = ""
    //清晰度
    var sharpness:Int = VIDEO_TYPE_SD
    val sharpnessStr:String
    get() {
        // Codes 1 to 4 give the four labels; any other value, such as 0, gives an empty string.
        return if (sharpness == VIDEO_TYPE_SD){
            "标清"
        }else if (sharpness == VIDEO_TYPE_HD){
            "高清"
        }else if (sharpness == VIDEO_TYPE_SHD){
            "超清"
        }else if (sharpness == VIDEO_TYPE_ORIGN){
            "蓝光"
        }else ""
    }
    companion object {
        val VIDEO_TYPE_SD = 1
        val VIDEO_TYPE_HD = VIDEO_TYPE_SD + 1
        val VIDEO_TYPE_SHD = VIDEO_TYPE_HD + 1
        val VIDEO_TYPE_ORIGN = VIDEO_TYPE_SHD + 1
    }
}
