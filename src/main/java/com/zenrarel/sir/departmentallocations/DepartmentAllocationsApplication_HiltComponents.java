/*
 * Declares the Dagger component tree Hilt uses for this app, with SingletonC as the root. Each
 * nested builder module names one child subcomponent and binds that child's Builder to the
 * matching Hilt builder interface. The tree runs from SingletonC to ActivityRetainedC and
 * ServiceC, from ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC and
 * ViewC, and from FragmentC to ViewWithFragmentC. A child sees every binding of its ancestors, so
 * the component a module is installed in decides which classes can inject its bindings. Components
 * are created parent first, each child from a builder its parent hands out through an entry point.
 */
package com.zenrarel.sir.departmentallocations;

import com.zenrarel.sir.departmentallocations.activities.CreateArticleActivity_GeneratedInjector;
import com.zenrarel.sir.departmentallocations.activities.EditArticleActivity_GeneratedInjector;
import com.zenrarel.sir.departmentallocations.activities.MainActivity_GeneratedInjector;
import com.zenrarel.sir.departmentallocations.activities.SelectArticleActivity_GeneratedInjector;
import com.zenrarel.sir.departmentallocations.di.AppModule;
import com.zenrarel.sir.departmentallocations.di.NetworkModule;
import com.zenrarel.sir.departmentallocations.fragments.ArticleEditionFragment_GeneratedInjector;
import com.zenrarel.sir.departmentallocations.fragments.DptAllocationDetailFragment_GeneratedInjector;
import com.zenrarel.sir.departmentallocations.fragments.SearchDptAllocationFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class DepartmentAllocationsApplication_HiltComponents {
  /**
   * Private and empty so the class is never instantiated; it only groups the nested modules and
   * components.
   */
  private DepartmentAllocationsApplication_HiltComponents() {
  }

  /**
   * Listing ViewWithFragmentC under subcomponents makes it a child of whichever component installs
   * this module, which here is FragmentC.
   */
  @Module(
      subcomponents = DepartmentAllocationsApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Makes this subcomponent's Builder the ViewWithFragmentComponentBuilder that FragmentC
     * returns through its ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        DepartmentAllocationsApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so every fragment component is built from an activity component and
   * inherits its bindings.
   */
  @Module(
      subcomponents = DepartmentAllocationsApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * FragmentC.Builder becomes the FragmentComponentBuilder that ActivityC's
     * FragmentComponentBuilderEntryPoint returns.
     */
    @Binds
    FragmentComponentBuilder bind(DepartmentAllocationsApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC beside the fragment builder module, which makes ViewC a sibling of
   * FragmentC and not its child, so views built from it cannot reach fragment bindings.
   */
  @Module(
      subcomponents = DepartmentAllocationsApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(DepartmentAllocationsApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC and not ActivityC, so view-model components hang off the
   * retained scope and are siblings of ActivityC, never seeing its bindings.
   */
  @Module(
      subcomponents = DepartmentAllocationsApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(DepartmentAllocationsApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is built as a child of a retained component.
   */
  @Module(
      subcomponents = DepartmentAllocationsApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(DepartmentAllocationsApplication_HiltComponents.ActivityC.Builder builder);
  }

  @Module(
      subcomponents = DepartmentAllocationsApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * This binding is what SingletonC returns through its
     * ActivityRetainedComponentBuilderEntryPoint when a retained component is needed.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        DepartmentAllocationsApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so services get a component directly under the root with none of the
   * activity-level bindings.
   */
  @Module(
      subcomponents = DepartmentAllocationsApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(DepartmentAllocationsApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Activity-level component. Because it extends the injector interfaces of the four listed
   * activities, those activities are injected from here. Its entry points give out default
   * view-model factories and the FragmentC and ViewC builders.
   */
  @Subcomponent(
      modules = {
          DepartmentAllocationsApplication_HiltComponents.FragmentCBuilderModule.class,
          DepartmentAllocationsApplication_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements CreateArticleActivity_GeneratedInjector,
      EditArticleActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      SelectArticleActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityCBuilderModule binds this type; Dagger supplies its implementation, and its build
    // method comes from ActivityComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * AppModule is installed here. Its bindings therefore reach this component and all its
   * descendants (activity, view-model, fragment and view components), but not SingletonC or
   * ServiceC. Moving AppModule changes which classes may inject what it provides.
   */
  @Subcomponent(
      modules = {
          AppModule.class,
          DepartmentAllocationsApplication_HiltComponents.ActivityCBuilderModule.class,
          DepartmentAllocationsApplication_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Fragment component for the three fragments whose injector interfaces it extends. It inherits
   * everything visible to ActivityC, including AppModule and NetworkModule bindings.
   */
  @Subcomponent(
      modules = DepartmentAllocationsApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements ArticleEditionFragment_GeneratedInjector,
      DptAllocationDetailFragment_GeneratedInjector,
      SearchDptAllocationFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with no modules of its own, so it offers only inherited bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of FragmentC. Like ViewC it adds no modules, but unlike ViewC it can also reach
   * fragment-level bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * The view-model module and ViewModelFactoriesEntryPoint let HiltViewModelFactory obtain view
   * models from this component. It sees ActivityRetainedC bindings such as AppModule, but none of
   * ActivityC's.
   */
  @Subcomponent(
      modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Service component directly under SingletonC. It sees root bindings such as NetworkModule, but
   * nothing from AppModule.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          DepartmentAllocationsApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          DepartmentAllocationsApplication_HiltComponents.ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements DepartmentAllocationsApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
