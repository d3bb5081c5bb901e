/*
 * Every property starts non-null and empty, so an unfilled paper has no subjects.
 */
package com.edu.lzdx.liangjianpro.bean

/**
 * Test paper with its answered subjects; operationA to D are the option texts.
 */
class TestABean {
    var subjectList: MutableList<TestSubjectABean> = ArrayList()

    class TestSubjectABean {
        var question: String = ""
        // Because this Kotlin property is named isRight, Java sees its accessors as isRight() and
        // setRight().
        var isRight: Boolean = false
        var answer: List<String> = ArrayList()
        var rightKey: List<String> = ArrayList()
        var subjectType: Int = 0
        var operationA: String = ""
        var operationB: String = ""
        var operationC: String = ""
        var operationD: String = ""
    }
}
