/*
 * Supplies FirebaseAnalytics for injection from the application context rather than an activity's.
 * The binding is installed in the activity-retained component without a scope, so every injection
 * calls the provide method again.
 */
package com.zenrarel.sir.departmentallocations.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Binds the analytics instance that the activities and fragments inject.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
object AppModule {

	@Provides
	fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics {
		// getInstance hands back the same process-wide instance, so those repeated calls still
		// share one object.
		return FirebaseAnalytics.getInstance(context)
	}
}
