/*
 * The data of a successful login: the token LoginFragment stores as userToken.
 */
package com.galrenia.bai3awshrwa.model.auth

data class Login(val token: String)
