/*
 * Wires the application's dependency graph as a tree of components. Builder, given the application
 * context module, makes the single SingletonCImpl; below it come an ActivityRetainedCImpl per
 * retained activity scope, an ActivityCImpl per activity and a FragmentCImpl per fragment, each
 * child keeping references to its ancestors. SingletonCImpl links its providers in dependency
 * order (context, account manager, authentication interceptor, Retrofit, service), so each later
 * provider reads an earlier one. Activities receive analytics and the shared service through their
 * member injectors, while fragments receive only analytics. The view, view-with-fragment, service
 * and view model components hold no bindings.
 */
package com.zenrarel.sir.departmentallocations;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager;
import com.zenrarel.qualiacmodule.services.AuthenticationInterceptor;
import com.zenrarel.sir.departmentallocations.activities.CreateArticleActivity;
import com.zenrarel.sir.departmentallocations.activities.CreateArticleActivity_MembersInjector;
import com.zenrarel.sir.departmentallocations.activities.EditArticleActivity;
import com.zenrarel.sir.departmentallocations.activities.EditArticleActivity_MembersInjector;
import com.zenrarel.sir.departmentallocations.activities.MainActivity;
import com.zenrarel.sir.departmentallocations.activities.MainActivity_MembersInjector;
import com.zenrarel.sir.departmentallocations.activities.SelectArticleActivity;
import com.zenrarel.sir.departmentallocations.activities.SelectArticleActivity_MembersInjector;
import com.zenrarel.sir.departmentallocations.api.QlcSupplyChainFoundationsService;
import com.zenrarel.sir.departmentallocations.di.AppModule_ProvideFirebaseAnalyticsFactory;
import com.zenrarel.sir.departmentallocations.di.NetworkModule_ProvideAccountManagerFactory;
import com.zenrarel.sir.departmentallocations.di.NetworkModule_ProvideAuthenticateRetrofitFactory;
import com.zenrarel.sir.departmentallocations.di.NetworkModule_ProvideAuthenticatorInterceptorFactory;
import com.zenrarel.sir.departmentallocations.di.NetworkModule_ProvideSupplyChainFoundationsServiceFactory;
import com.zenrarel.sir.departmentallocations.fragments.ArticleEditionFragment;
import com.zenrarel.sir.departmentallocations.fragments.ArticleEditionFragment_MembersInjector;
import com.zenrarel.sir.departmentallocations.fragments.DptAllocationDetailFragment;
import com.zenrarel.sir.departmentallocations.fragments.DptAllocationDetailFragment_MembersInjector;
import com.zenrarel.sir.departmentallocations.fragments.SearchDptAllocationFragment;
import com.zenrarel.sir.departmentallocations.fragments.SearchDptAllocationFragment_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements the component tree of DepartmentAllocationsApplication_HiltComponents. SingletonC
 * keeps one authenticated Retrofit and one supply chain service (@Singleton), each ActivityRetainedC
 * one ActivityRetainedLifecycle (@ActivityRetainedScoped); the other bindings are created per
 * request.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDepartmentAllocationsApplication_HiltComponents_SingletonC {
  // Private, so a graph can only be started through builder().
  private DaggerDepartmentAllocationsApplication_HiltComponents_SingletonC() {
  }

  // Each call gives a new, empty Builder, and each build() from it makes an independent graph with
  // its own cached singletons.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called, and build() checks it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Null is refused at once with a NullPointerException, so a missing module surfaces here
     * rather than later.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException when applicationContextModule(...) was never called. Otherwise
     * SingletonCImpl's constructor links every provider, though no binding object is created until
     * it is first requested.
     */
    public DepartmentAllocationsApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Handed out by SingletonCImpl.retainedComponentBuilder(). It needs no seed value, so build()
  // always succeeds and returns a component under the one singleton parent.
  private static final class ActivityRetainedCBuilder implements DepartmentAllocationsApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public DepartmentAllocationsApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Each ActivityCImpl it builds keeps both the singleton and this retained parent, so activities
  // of one retained scope share that parent's lifecycle object.
  private static final class ActivityCBuilder implements DepartmentAllocationsApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DepartmentAllocationsApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException unless activity(...) was called first, so the order must be
      // activity(...) and then build().
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl);
    }
  }

  // Made by ActivityCImpl.fragmentComponentBuilder(), so it carries the whole ancestor chain down
  // to the fragment component.
  private static final class FragmentCBuilder implements DepartmentAllocationsApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public DepartmentAllocationsApplication_HiltComponents.FragmentC build() {
      // As with activities, fragment(...) must be called before build(), or an
      // IllegalStateException is thrown.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  // Takes no parents, because the component it builds has no bindings to look up.
  private static final class ViewWithFragmentCBuilder implements DepartmentAllocationsApplication_HiltComponents.ViewWithFragmentC.Builder {
    private View view;

    private ViewWithFragmentCBuilder() {
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DepartmentAllocationsApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  // Like the view-with-fragment builder, it only needs a non-null view before build().
  private static final class ViewCBuilder implements DepartmentAllocationsApplication_HiltComponents.ViewC.Builder {
    private View view;

    private ViewCBuilder() {
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DepartmentAllocationsApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl();
    }
  }

  // A fresh builder is given for each view model factory request. build() requires the
  // SavedStateHandle to be set first and returns a component whose view model map is empty.
  private static final class ViewModelCBuilder implements DepartmentAllocationsApplication_HiltComponents.ViewModelC.Builder {
    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder() {
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public DepartmentAllocationsApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl();
    }
  }

  // Service components carry no bindings; build() only enforces that service(...) was called.
  private static final class ServiceCBuilder implements DepartmentAllocationsApplication_HiltComponents.ServiceC.Builder {
    private Service service;

    private ServiceCBuilder() {
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public DepartmentAllocationsApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl();
    }
  }

  private static final class ViewWithFragmentCImpl extends DepartmentAllocationsApplication_HiltComponents.ViewWithFragmentC {
    private ViewWithFragmentCImpl() {
    }
  }

  // Injects the three fragment types. Each public inject method hands over to a private one that
  // fills the fragment's fields through its member injector.
  private static final class FragmentCImpl extends DepartmentAllocationsApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectArticleEditionFragment(ArticleEditionFragment articleEditionFragment) {
      injectArticleEditionFragment2(articleEditionFragment);
    }

    @Override
    public void injectDptAllocationDetailFragment(
        DptAllocationDetailFragment dptAllocationDetailFragment) {
      injectDptAllocationDetailFragment2(dptAllocationDetailFragment);
    }

    @Override
    public void injectSearchDptAllocationFragment(
        SearchDptAllocationFragment searchDptAllocationFragment) {
      injectSearchDptAllocationFragment2(searchDptAllocationFragment);
    }

    /**
     * Hands over to the owning activity's factory, so fragment and activity view models resolve
     * through the same empty key set.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * A new builder on each call, with no link back to this fragment component.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder();
    }

    /**
     * Returns the instance it received. Only the analytics field is set for fragments; the supply
     * chain service is not.
     */
    private ArticleEditionFragment injectArticleEditionFragment2(ArticleEditionFragment instance) {
      ArticleEditionFragment_MembersInjector.injectMFirebaseAnalytics(instance, activityRetainedCImpl.firebaseAnalytics());
      return instance;
    }

    private DptAllocationDetailFragment injectDptAllocationDetailFragment2(
        DptAllocationDetailFragment instance) {
      DptAllocationDetailFragment_MembersInjector.injectMFirebaseAnalytics(instance, activityRetainedCImpl.firebaseAnalytics());
      return instance;
    }

    private SearchDptAllocationFragment injectSearchDptAllocationFragment2(
        SearchDptAllocationFragment instance) {
      SearchDptAllocationFragment_MembersInjector.injectMFirebaseAnalytics(instance, activityRetainedCImpl.firebaseAnalytics());
      return instance;
    }
  }

  private static final class ViewCImpl extends DepartmentAllocationsApplication_HiltComponents.ViewC {
    private ViewCImpl() {
    }
  }

  // Injects the four activity types and roots the fragment, view and view model builders of one
  // activity.
  private static final class ActivityCImpl extends DepartmentAllocationsApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * A self-reference, so builders made here receive this component as their activity parent.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectCreateArticleActivity(CreateArticleActivity createArticleActivity) {
      injectCreateArticleActivity2(createArticleActivity);
    }

    @Override
    public void injectEditArticleActivity(EditArticleActivity editArticleActivity) {
      injectEditArticleActivity2(editArticleActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectSelectArticleActivity(SelectArticleActivity selectArticleActivity) {
      injectSelectArticleActivity2(selectArticleActivity);
    }

    /**
     * Builds a new factory on every call from the application object, the empty key set and a
     * fresh view model builder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // No @HiltViewModel exists, so the key set is empty and every view model falls through to
      // the activity's or fragment's own default factory.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder());
    }

    @Override
    public Set<String> getViewModelKeys() {
      return Collections.<String>emptySet();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder();
    }

    /**
     * The service provider is wrapped in DoubleCheck, so every activity of this graph receives the
     * same service instance, whereas analytics is fetched anew for each injection.
     */
    private CreateArticleActivity injectCreateArticleActivity2(CreateArticleActivity instance) {
      CreateArticleActivity_MembersInjector.injectMFirebaseAnalytics(instance, activityRetainedCImpl.firebaseAnalytics());
      CreateArticleActivity_MembersInjector.injectService(instance, singletonCImpl.provideSupplyChainFoundationsServiceProvider.get());
      return instance;
    }

    /**
     * The same two bindings as for CreateArticleActivity, set through this activity's own injector
     * method for the service field.
     */
    private EditArticleActivity injectEditArticleActivity2(EditArticleActivity instance) {
      EditArticleActivity_MembersInjector.injectMFirebaseAnalytics(instance, activityRetainedCImpl.firebaseAnalytics());
      EditArticleActivity_MembersInjector.injectQlcSupplyChainFoundationsService(instance, singletonCImpl.provideSupplyChainFoundationsServiceProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectMFirebaseAnalytics(instance, activityRetainedCImpl.firebaseAnalytics());
      MainActivity_MembersInjector.injectQlcSupplyChainFoundationsService(instance, singletonCImpl.provideSupplyChainFoundationsServiceProvider.get());
      return instance;
    }

    private SelectArticleActivity injectSelectArticleActivity2(SelectArticleActivity instance) {
      SelectArticleActivity_MembersInjector.injectMFirebaseAnalytics(instance, activityRetainedCImpl.firebaseAnalytics());
      SelectArticleActivity_MembersInjector.injectService(instance, singletonCImpl.provideSupplyChainFoundationsServiceProvider.get());
      return instance;
    }
  }

  // Returns an empty map, so no view model is constructed by this graph; this matches the empty
  // key set of ActivityCImpl.
  private static final class ViewModelCImpl extends DepartmentAllocationsApplication_HiltComponents.ViewModelC {
    private ViewModelCImpl() {
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return Collections.<String, Provider<ViewModel>>emptyMap();
    }
  }

  // One per retained activity scope. It holds the lifecycle provider and supplies analytics to its
  // activity and fragment descendants.
  private static final class ActivityRetainedCImpl extends DepartmentAllocationsApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * A self-reference, so activity builders receive this component as their retained parent.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    // Raw: the bound ActivityRetainedComponentManager.Lifecycle class is not visible from here.
    private Provider provideActivityRetainedLifecycleProvider;

    /**
     * Sets its provider in the constructor, so getActivityRetainedLifecycle() works as soon as the
     * component exists.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();
    }

    private void initialize() {
      // DoubleCheck creates the lifecycle on the first get() under a lock and then keeps returning
      // that same object; a different retained component wraps its own factory.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_Lifecycle_Factory.create());
    }

    /**
     * AppModule's unscoped binding: each injection asks the module again.
     */
    private FirebaseAnalytics firebaseAnalytics() {
      return AppModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component built here shares this retained component as its parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because the provider field is raw; it holds only the lifecycle
      // factory's output set in initialize().
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class ServiceCImpl extends DepartmentAllocationsApplication_HiltComponents.ServiceC {
    private ServiceCImpl() {
    }
  }

  // Root of the graph. Its provider fields are set once in initialize() and are read by every
  // descendant component.
  private static final class SingletonCImpl extends DepartmentAllocationsApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    private Provider<Context> provideContextProvider;

    private Provider<CgdAccountManager> provideAccountManagerProvider;

    private Provider<AuthenticationInterceptor> provideAuthenticatorInterceptorProvider;

    private Provider<Retrofit> provideAuthenticateRetrofitProvider;

    private Provider<QlcSupplyChainFoundationsService> provideSupplyChainFoundationsServiceProvider;

    /**
     * Keeps the module for the direct application and context lookups made elsewhere, then links
     * the providers. initialize() must run before any provider field is read.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // An unscoped context provider: it reads the module's context on each get() and feeds the
      // three network factories below.
      this.provideContextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam);
      // Unscoped, so each get() calls the module's provider method again, including once per
      // interceptor the next line creates.
      this.provideAccountManagerProvider = NetworkModule_ProvideAccountManagerFactory.create(provideContextProvider);
      // Depends on both providers above, so their lines must come first. It is not wrapped, so
      // each get() runs the module method again.
      this.provideAuthenticatorInterceptorProvider = NetworkModule_ProvideAuthenticatorInterceptorFactory.create(provideContextProvider, provideAccountManagerProvider);
      // The service takes the @AuthenticateOkHttpClient Retrofit, the one with the
      // AuthenticationInterceptor; the @NotAuthenticateOkHttpClient one has no consumer.
      this.provideAuthenticateRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideAuthenticateRetrofitFactory.create(provideContextProvider, provideAccountManagerProvider, provideAuthenticatorInterceptorProvider));
      // Wraps the cached Retrofit provider. The first service request creates the Retrofit and the
      // service, and every later request, from any activity, returns that same service.
      this.provideSupplyChainFoundationsServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSupplyChainFoundationsServiceFactory.create(provideAuthenticateRetrofitProvider));
    }

    /**
     * The body is empty, so no field of the application receives a value here.
     */
    @Override
    public void injectDepartmentAllocationsApplication(
        DepartmentAllocationsApplication departmentAllocationsApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set, so Hilt's fragment context fix keeps its default setting.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder on each call, bound to this singleton root.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Service components get no parent, as they hold no bindings.
      return new ServiceCBuilder();
    }
  }
}
