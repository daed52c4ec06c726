/*
 * Hooks Hilt injection into EditArticleActivity. A listener added in the constructor calls inject
 * once the activity's context is available. inject takes the activity component from a manager
 * built lazily under a lock and passes the activity to its injector. The default view-model
 * factory is replaced with one that can create Hilt view models.
 */
package com.zenrarel.sir.departmentallocations.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @AndroidEntryPoint EditArticleActivity. Injects it from its ActivityC when the
 * activity gets its context, early in ComponentActivity.onCreate, so the fields are set before
 * the subclasses' onCreate bodies read them.
 */
public abstract class Hilt_EditArticleActivity extends BaseGenericActivity implements GeneratedComponentManagerHolder {
  /**
   * The volatile write publishes the manager safely, so the first null check can run without
   * synchronization.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject: the flag is raised before injecting, so any later call does nothing.
   */
  private boolean injected = false;

  Hilt_EditArticleActivity() {
    super();
    // The listener must exist before onCreate reaches the context-available step, hence it is
    // added here and not later.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((EditArticleActivity_GeneratedInjector) this.generatedComponent()).injectEditArticleActivity(UnsafeCasts.<EditArticleActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Requests for view models that Hilt does not provide are delegated to the superclass's
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
