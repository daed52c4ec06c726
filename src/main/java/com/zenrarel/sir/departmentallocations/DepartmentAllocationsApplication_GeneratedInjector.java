/*
 * Declares one method that injects dependencies into a DepartmentAllocationsApplication instance.
 */
package com.zenrarel.sir.departmentallocations;

public interface DepartmentAllocationsApplication_GeneratedInjector {
  void injectDepartmentAllocationsApplication(DepartmentAllocationsApplication departmentAllocationsApplication);
}
