package com.zenrarel.sir.departmentallocations.event.departmentAllocation

/**
 * An event launched when department allocation has been validated.
 */
class OnPostValidateDepartmentAllocation
