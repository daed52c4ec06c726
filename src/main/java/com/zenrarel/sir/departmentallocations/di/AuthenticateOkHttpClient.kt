/*
 * Qualifier that marks the Retrofit built with the authentication interceptor.
 */
package com.zenrarel.sir.departmentallocations.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthenticateOkHttpClient
