/*
 * One sign record: a Long sign time starting at 0 and an activity name.
 */
package com.edu.lzdx.liangjianpro.bean

class OfflineLearningInfoABean {

    var signTime: Long
    var activityName: String

    init {
        signTime = 0L
        activityName = ""
    }
}
