package com.zenrarel.sir.departmentallocations;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public class DepartmentAllocationsApplication extends Hilt_DepartmentAllocationsApplication {
}
