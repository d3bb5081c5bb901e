/*
 * Gson fills this account from the JSON keys amountList and balance, and keeps balance as text.
 */
package com.edu.lzdx.liangjianpro.bean

import com.google.gson.annotations.SerializedName

data class MyAccountABean(

        @SerializedName("amountList")
        var amountList: List<Amount>,
        @SerializedName("balance")
        var balance: String

)
