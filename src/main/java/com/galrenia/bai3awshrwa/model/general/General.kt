package com.galrenia.bai3awshrwa.model.general

/**
 * The envelope of every answer: only status true with code 200 is a success.
 */
open class General(val status: Boolean, val code: Int, val message: String)

class FullGeneral<T>(status: Boolean, code: Int, message: String, val data: T) : General(status, code, message)
