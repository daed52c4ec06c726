/*
 * Holds app-wide constants; AboutActivity returns API_KEY as its application key.
 */
package com.zenrarel.sir.departmentallocations

object DepartmentAllocationsConstants {
    const val API_KEY: String = "YOUR_API_KEY"
    const val SERVER_VERSION_COMPATIBILITY: String = "1"
}
