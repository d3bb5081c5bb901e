/*
 * Pairs one string with one boolean; both are required constructor arguments.
 */
package com.edu.lzdx.liangjianpro.bean

class BaseAssets(
        var string: String,
        var boolean: Boolean
)
