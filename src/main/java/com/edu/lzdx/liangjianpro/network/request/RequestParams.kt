/*
 * Wraps a mutable map from parameter names to values of any type, starting out empty.
 */
package com.edu.lzdx.liangjianpro.network.request

import java.util.HashMap

class RequestParams{
    var map: MutableMap<String, Any> = HashMap()
}
