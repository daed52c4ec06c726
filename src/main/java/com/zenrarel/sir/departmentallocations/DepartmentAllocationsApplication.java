/*
 * Hilt application class; its Hilt_ superclass extends the annotation's base class.
 */
package com.zenrarel.sir.departmentallocations;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp(BaseDepartmentAllocationsApplication.class)
public class DepartmentAllocationsApplication extends Hilt_DepartmentAllocationsApplication {
}
