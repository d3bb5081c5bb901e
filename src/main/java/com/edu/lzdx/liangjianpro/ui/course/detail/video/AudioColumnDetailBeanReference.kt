/*
 * Lets Kotlin reflection treat the audioColumnDetailBean property of one
 * CreateNewPostFragmentDialog as a bound mutable property: get and set cast the stored receiver
 * and access the field, while getOwner, name and getSignature identify that property.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.video

import com.edu.lzdx.liangjianpro.bean.ColumnDetailABean

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class AudioColumnDetailBeanReference(receiver: CreateNewPostFragmentDialog) : MutablePropertyReference0(receiver) {

    override fun get(): Any? {
        return (receiver as CreateNewPostFragmentDialog).audioColumnDetailBean
    }

    /**
     * The cast means a null or non-ColumnDetailABean value throws instead of being stored.
     */
    public override fun set(value: Any?) {
        (receiver as CreateNewPostFragmentDialog).audioColumnDetailBean = value as ColumnDetailABean
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CreateNewPostFragmentDialog::class.java)
    }

    override val name: String get() {
        return "audioColumnDetailBean"
    }

    override fun getSignature(): String {
        return "getAudioColumnDetailBean()Lcom/edu/lzdx/liangjianpro/bean/ColumnDetailABean;"
    }
}
