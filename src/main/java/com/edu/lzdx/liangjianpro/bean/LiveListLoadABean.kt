/*
 * Four string fields for one category entry, each defaulting to an empty string rather than null.
 */
package com.edu.lzdx.liangjianpro.bean

class LiveListLoadABean {
    var typeId: String = ""
    var typeName: String = ""
    var faceImg: String = ""
    var posterUrl: String = ""
}
