/*
 * Empty final class with no fields or methods.
 */
package com.zenrarel.sir.departmentallocations;

public final class DepartmentAllocationsApplication_ComponentTreeDeps {
}
