/*
 * Lets Kotlin reflection treat the columnDetailBean property of one CreateNewPostFragmentDialog as
 * a bound mutable property: get and set cast the stored receiver and access the field, while
 * getOwner, name and getSignature identify that property.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.video

import com.edu.lzdx.liangjianpro.bean.ColumnDetailBean

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ColumnDetailBeanReference(receiver: CreateNewPostFragmentDialog) : MutablePropertyReference0(receiver) {

    override fun get(): Any? {
        return (receiver as CreateNewPostFragmentDialog).columnDetailBean
    }

    /**
     * A null or non-ColumnDetailBean value fails the cast and throws before anything is stored.
     */
    public override fun set(value: Any?) {
        (receiver as CreateNewPostFragmentDialog).columnDetailBean = value as ColumnDetailBean
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CreateNewPostFragmentDialog::class.java)
    }

    override val name: String get() {
        return "columnDetailBean"
    }

    override fun getSignature(): String {
        return "getColumnDetailBean()Lcom/edu/lzdx/liangjianpro/bean/ColumnDetailBean;"
    }
}
