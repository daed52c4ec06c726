/*
 * Supplies the application-wide dependency component and injects the application with it. The
 * component manager wraps a supplier that builds the singleton component from an
 * ApplicationContextModule holding this application. onCreate fetches that component, injects the
 * subclass and only then lets the base onCreate run.
 */
package com.zenrarel.sir.departmentallocations;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @HiltAndroidApp DepartmentAllocationsApplication. Holds the SingletonC, built on
 * first use, and injects the application before BaseDepartmentAllocationsApplication.onCreate runs.
 */
public abstract class Hilt_DepartmentAllocationsApplication extends BaseDepartmentAllocationsApplication implements GeneratedComponentManagerHolder {
  /**
   * The anonymous supplier is reachable only through this manager, so the outer instance it
   * captures is fully constructed by the time the component is built.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerDepartmentAllocationsApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DepartmentAllocationsApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * An override of onCreate must call super, or injection never happens; the unchecked cast holds
   * only because the running object is a DepartmentAllocationsApplication.
   */
  @CallSuper
  @Override
  public void onCreate() {
    ((DepartmentAllocationsApplication_GeneratedInjector) generatedComponent()).injectDepartmentAllocationsApplication(UnsafeCasts.<DepartmentAllocationsApplication>unsafeCast(this));
    super.onCreate();
  }
}
