/*
 * Models a test as an ordered list of subjects. Each subject holds its question, lettered options,
 * answer and right-key lists, a right flag, a number and a type label. setData fills the text and
 * lists, and setOpeartions rebuilds the options separately.
 */
package com.edu.lzdx.liangjianpro.bean

open class LearnTestInfoABean {


    var subjectList: MutableList<LearnTestInfoSubjectABean>

    init {
        subjectList = ArrayList()
    }

    open class LearnTestInfoSubjectABean {

        var question: String
        var operation: MutableList<LearnTestInfoOperationABean>
        var answer: MutableList<String>
        var rightKey: MutableList<String>
        var right: Boolean
        var num: Int
        var subjectType: String
        /**
         * Neither setData nor setOpeartions touches isCheck, so it keeps its value until it is set
         * directly.
         */
        var isCheck: Boolean = false

        init {
            question = ""
            operation = ArrayList()
            answer = ArrayList()
            rightKey = ArrayList()
            right = false
            num = 0
            subjectType = ""
        }

        fun setData(question: String,
                    right: Boolean,
                    answer: List<String>,
                    rightKey: List<String>,
                    num: Int,
                    subjectType: Int) {
            this.question = question
            // Clearing and then adding keeps this subject's own list objects, so later changes to
            // the caller's lists do not show here.
            this.answer.clear()
            this.answer.addAll(answer)
            this.rightKey.clear()
            this.rightKey.addAll(rightKey)
            this.right = right
            this.num = num
            // Codes 1, 2 and 3 map to fixed labels, and any other code, such as 0, leaves the
            // label empty.
            if (subjectType == 1) {
                this.subjectType = "（单选）"
            } else if (subjectType == 2) {
                this.subjectType = "（多选）"
            } else if (subjectType == 3) {
                this.subjectType = "（判断）"
            } else {
                this.subjectType = ""
            }
        }

        /**
         * Each slot keeps its own letter even when an earlier slot is skipped: with b empty, the
         * inputs a, c and d give tags A, C and D.
         */
        fun setOpeartions(a: String, b: String, c: String, d: String) {
            operation.clear()
            if (a.isNotEmpty()) {
                operation.add(LearnTestInfoOperationABean("A", a))
            }
            if (b.isNotEmpty()) {
                operation.add(LearnTestInfoOperationABean("B", b))
            }

            if (c.isNotEmpty()) {
                operation.add(LearnTestInfoOperationABean("C", c))
            }

            if (d.isNotEmpty()) {
                operation.add(LearnTestInfoOperationABean("D", d))
            }
        }

    }

    open class LearnTestInfoOperationABean(var tag: String = "", var des: String = "")

}
