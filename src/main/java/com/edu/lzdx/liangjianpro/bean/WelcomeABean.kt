/*
 * Round-trips a record and an optional live session through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The two sides share positions, not names, so adding or reordering
 * a field on one side without the other shifts every later read.
 */
package com.edu.lzdx.liangjianpro.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Welcome page data: the last plan record and an optional live. Sent between screens as the
 * "data" extra, so it is Parcelable; a null planPass stays null across the parcel.
 */
class WelcomeABean() : Parcelable {
    var record: Record = Record()
    var live: Live? = null

    class Record {
        var planId: Int = 0
        var planTitle: String = ""
        var contentTitle: String = ""
        var percent: Int = 0
        var planPass: Boolean? = null
        var endTime: Long = 0
    }

    class Live {
        var id: Int = 0
        var name: String = ""
        var faceImg: String = ""
        var startTime: Long = 0
        var status: Int = 0
    }

    constructor(p: Parcel) : this() {
        record.planId = p.readInt()
        // A null string from the parcel becomes empty, keeping the properties non-null.
        record.planTitle = p.readString() ?: ""
        record.contentTitle = p.readString() ?: ""
        record.percent = p.readInt()
        val pass = p.readInt()
        // Encoded as -1 for null, 1 for true and 0 for false. Any negative value reads back as
        // null, and any value other than 1 reads as false.
        record.planPass = if (pass < 0) null else pass == 1
        record.endTime = p.readLong()
        // A 1 flag means the five live fields follow; a 0 leaves live null and nothing more is
        // read.
        if (p.readInt() == 1) {
            val l = Live()
            l.id = p.readInt()
            l.name = p.readString() ?: ""
            l.faceImg = p.readString() ?: ""
            l.startTime = p.readLong()
            l.status = p.readInt()
            live = l
        }
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(record.planId)
        p.writeString(record.planTitle)
        p.writeString(record.contentTitle)
        p.writeInt(record.percent)
        val pass = record.planPass
        p.writeInt(if (pass == null) -1 else if (pass) 1 else 0)
        p.writeLong(record.endTime)
        val l = live
        p.writeInt(if (l == null) 0 else 1)
        if (l != null) {
            p.writeInt(l.id)
            p.writeString(l.name)
            p.writeString(l.faceImg)
            p.writeLong(l.startTime)
            p.writeInt(l.status)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WelcomeABean> {
            override fun createFromParcel(p: Parcel): WelcomeABean = WelcomeABean(p)
            override fun newArray(size: Int): Array<WelcomeABean?> = arrayOfNulls(size)
        }
    }
}
