/*
 * Resolves this module's layouts to their concrete binding classes, and resolves tags back to
 * layouts. getDataBinder first turns an R.layout id into a small local code (1 to 19) through
 * INTERNAL_LAYOUT_ID_LOOKUP, then reads the root view's tag to choose the class. activity_login is
 * the one layout with several resource-folder variants, and each variant has its own class.
 * getLayoutId goes the other way, from tag string to R.layout id, and convertBrIdToString turns a
 * BR id into its property name. All tables are static and filled once by static initializers, and
 * collectDependencies adds the library's base adapters mapper to the chain.
 */
package com.zenrarel.qualiacmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrarel.qualiacmodule.databinding.ActivityDifficultyBindingImpl;
import com.zenrarel.qualiacmodule.databinding.ActivityLoginBindingImpl;
import com.zenrarel.qualiacmodule.databinding.ActivityLoginBindingSmallImpl;
import com.zenrarel.qualiacmodule.databinding.ActivityLoginBindingSw260dpImpl;
import com.zenrarel.qualiacmodule.databinding.ActivityLoginBindingSw321dpImpl;
import com.zenrarel.qualiacmodule.databinding.ActivityLoginBindingSw600dpImpl;
import com.zenrarel.qualiacmodule.databinding.ActivityLoginBindingSw600dpLandImpl;
import com.zenrarel.qualiacmodule.databinding.BurgerLayoutBindingImpl;
import com.zenrarel.qualiacmodule.databinding.DynamicFormAutoCompleteTextInputLayoutBindingImpl;
import com.zenrarel.qualiacmodule.databinding.DynamicFormButtonBindingImpl;
import com.zenrarel.qualiacmodule.databinding.DynamicFormFileFieldBindingImpl;
import com.zenrarel.qualiacmodule.databinding.DynamicFormSpinnerBindingImpl;
import com.zenrarel.qualiacmodule.databinding.DynamicFormStepperInputBindingImpl;
import com.zenrarel.qualiacmodule.databinding.DynamicFormSwitchBindingImpl;
import com.zenrarel.qualiacmodule.databinding.DynamicFormTextDivisionBindingImpl;
import com.zenrarel.qualiacmodule.databinding.DynamicInformationsLayoutVerticalBindingImpl;
import com.zenrarel.qualiacmodule.databinding.FilesLayoutBindingImpl;
import com.zenrarel.qualiacmodule.databinding.ItemContainerBoardingBindingImpl;
import com.zenrarel.qualiacmodule.databinding.QlcEmptyViewBindingImpl;
import com.zenrarel.qualiacmodule.databinding.SectionWithButtonLayoutBindingImpl;
import com.zenrarel.qualiacmodule.databinding.SingleLineListItemBindingImpl;
import com.zenrarel.qualiacmodule.databinding.ThreeLineListItemBindingImpl;
import com.zenrarel.qualiacmodule.databinding.ToolBarBindingImpl;
import com.zenrarel.qualiacmodule.databinding.ViewPagerNavigationLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper and fills in its abstract lookups for this
 * module's own layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes start at 1 because SparseIntArray.get returns 0 for a key it doesn't hold.
   * A result of 0 therefore means "not one of ours", and the lookups test for > 0.
   */
  private static final int LAYOUT_ACTIVITYDIFFICULTY = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_BURGERLAYOUT = 3;

  private static final int LAYOUT_DYNAMICFORMAUTOCOMPLETETEXTINPUTLAYOUT = 4;

  private static final int LAYOUT_DYNAMICFORMBUTTON = 5;

  private static final int LAYOUT_DYNAMICFORMFILEFIELD = 6;

  private static final int LAYOUT_DYNAMICFORMSPINNER = 7;

  private static final int LAYOUT_DYNAMICFORMSTEPPERINPUT = 8;

  private static final int LAYOUT_DYNAMICFORMSWITCH = 9;

  private static final int LAYOUT_DYNAMICFORMTEXTDIVISION = 10;

  private static final int LAYOUT_DYNAMICINFORMATIONSLAYOUTVERTICAL = 11;

  private static final int LAYOUT_FILESLAYOUT = 12;

  private static final int LAYOUT_ITEMCONTAINERBOARDING = 13;

  private static final int LAYOUT_QLCEMPTYVIEW = 14;

  private static final int LAYOUT_SECTIONWITHBUTTONLAYOUT = 15;

  private static final int LAYOUT_SINGLELINELISTITEM = 16;

  private static final int LAYOUT_THREELINELISTITEM = 17;

  private static final int LAYOUT_TOOLBAR = 18;

  private static final int LAYOUT_VIEWPAGERNAVIGATIONLAYOUT = 19;

  /**
   * Keyed by R.layout id and valued by the local codes above, sized for its 19 entries, one per
   * layout. All six activity_login variants share one R.layout id and so share one entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Filled when the outer class is initialized, so the table is complete before any
    // getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_difficulty, LAYOUT_ACTIVITYDIFFICULTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.burger_layout, LAYOUT_BURGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_form_auto_complete_text_input_layout, LAYOUT_DYNAMICFORMAUTOCOMPLETETEXTINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_form_button, LAYOUT_DYNAMICFORMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_form_file_field, LAYOUT_DYNAMICFORMFILEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_form_spinner, LAYOUT_DYNAMICFORMSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_form_stepper_input, LAYOUT_DYNAMICFORMSTEPPERINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_form_switch, LAYOUT_DYNAMICFORMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_form_text_division, LAYOUT_DYNAMICFORMTEXTDIVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_informations_layout_vertical, LAYOUT_DYNAMICINFORMATIONSLAYOUTVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.files_layout, LAYOUT_FILESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_container_boarding, LAYOUT_ITEMCONTAINERBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qlc_empty_view, LAYOUT_QLCEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_with_button_layout, LAYOUT_SECTIONWITHBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_line_list_item, LAYOUT_SINGLELINELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.three_line_list_item, LAYOUT_THREELINELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_bar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pager_navigation_layout, LAYOUT_VIEWPAGERNAVIGATIONLAYOUT);
  }

  /**
   * Builds the binding for a single root view, which must already be inflated from layoutId and
   * carry a tag naming its resource folder and layout. The tag, not layoutId alone, picks the
   * class, so one layout id can yield a different class for each screen configuration.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids give 0 here, for example a layout from another module, and skip straight
    // to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be ours, so views of other layouts may have
      // no tag without throwing.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag can't be matched to a class, so this fails at
      // once instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDIFFICULTY: {
          // Each case compares the tag with equals on a literal, so a tag that is not a String
          // never matches and falls to the IllegalArgumentException below.
          if ("layout/activity_difficulty_0".equals(tag)) {
            return new ActivityDifficultyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_difficulty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          // Six tags name the resource folders that hold an activity_login variant, and each tag
          // string is distinct, so the order of these checks never changes which class is
          // returned. For example, a view inflated from the sw600dp-land folder carries
          // "layout-sw600dp-land/activity_login_0" and gets ActivityLoginBindingSw600dpLandImpl.
          if ("layout-sw321dp/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingSw321dpImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw260dp/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingSw260dpImpl(component, view);
          }
          if ("layout-sw600dp/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingSw600dpImpl(component, view);
          }
          if ("layout-small/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingSmallImpl(component, view);
          }
          // The unqualified "layout/" tag marks a view inflated from the default folder, which
          // gets ActivityLoginBindingImpl.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // Reached by a tag for some other layout, or by a variant with no class here. The
          // message carries the received tag for diagnosis.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_BURGERLAYOUT: {
          if ("layout/burger_layout_0".equals(tag)) {
            return new BurgerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for burger_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICFORMAUTOCOMPLETETEXTINPUTLAYOUT: {
          if ("layout/dynamic_form_auto_complete_text_input_layout_0".equals(tag)) {
            return new DynamicFormAutoCompleteTextInputLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_form_auto_complete_text_input_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICFORMBUTTON: {
          if ("layout/dynamic_form_button_0".equals(tag)) {
            return new DynamicFormButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_form_button is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICFORMFILEFIELD: {
          if ("layout/dynamic_form_file_field_0".equals(tag)) {
            return new DynamicFormFileFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_form_file_field is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICFORMSPINNER: {
          if ("layout/dynamic_form_spinner_0".equals(tag)) {
            return new DynamicFormSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_form_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICFORMSTEPPERINPUT: {
          if ("layout/dynamic_form_stepper_input_0".equals(tag)) {
            return new DynamicFormStepperInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_form_stepper_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICFORMSWITCH: {
          if ("layout/dynamic_form_switch_0".equals(tag)) {
            return new DynamicFormSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_form_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICFORMTEXTDIVISION: {
          if ("layout/dynamic_form_text_division_0".equals(tag)) {
            return new DynamicFormTextDivisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_form_text_division is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICINFORMATIONSLAYOUTVERTICAL: {
          if ("layout/dynamic_informations_layout_vertical_0".equals(tag)) {
            return new DynamicInformationsLayoutVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_informations_layout_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_FILESLAYOUT: {
          if ("layout/files_layout_0".equals(tag)) {
            return new FilesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for files_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTAINERBOARDING: {
          if ("layout/item_container_boarding_0".equals(tag)) {
            return new ItemContainerBoardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_container_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_QLCEMPTYVIEW: {
          if ("layout/qlc_empty_view_0".equals(tag)) {
            return new QlcEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qlc_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONWITHBUTTONLAYOUT: {
          if ("layout/section_with_button_layout_0".equals(tag)) {
            return new SectionWithButtonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_with_button_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLELINELISTITEM: {
          if ("layout/single_line_list_item_0".equals(tag)) {
            return new SingleLineListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_line_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_THREELINELISTITEM: {
          if ("layout/three_line_list_item_0".equals(tag)) {
            return new ThreeLineListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for three_line_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/tool_bar_0".equals(tag)) {
            return new ToolBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGERNAVIGATIONLAYOUT: {
          if ("layout/view_pager_navigation_layout_0".equals(tag)) {
            return new ViewPagerNavigationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pager_navigation_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Every known id either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Overload for a binding that spans several root views, where views[0] supplies the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // As in the single-view form, a missing tag on the first view of a known layout throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes, every path ends at the null return
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its R.layout id, returning 0 for a null or unknown tag.
   * For example, "layout-small/activity_login_0" and "layout/activity_login_0" both give
   * R.layout.activity_login.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first touch of InnerLayoutIdLookup triggers its static initializer, so that map is built
    // on the first call here, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, hence the explicit null check
    // before returning the int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id; for example, 3 gives "clickListener". SparseArray.get
   * returns null for an id not in the table, and that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new single-item list on each call, naming the library's base adapters mapper as the
   * one mapper this one depends on.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested static class, this holder is initialized only on first use, so its table costs
   * nothing until convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 21 ids put below, 0 through 20.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "checked");
      sKeys.put(2, "checkedChangeListener");
      sKeys.put(3, "clickListener");
      sKeys.put(4, "editable");
      sKeys.put(5, "enable");
      sKeys.put(6, "enabled");
      sKeys.put(7, "fieldName");
      sKeys.put(8, "fileClickListener");
      sKeys.put(9, "headerInfo");
      sKeys.put(10, "inputLogin");
      sKeys.put(11, "inputPassword");
      sKeys.put(12, "inputUrl");
      sKeys.put(13, "lessClickListener");
      sKeys.put(14, "moreClickListener");
      sKeys.put(15, "name");
      sKeys.put(16, "onRemoveClickListener");
      sKeys.put(17, "preparationViewModel");
      sKeys.put(18, "startIcon");
      sKeys.put(19, "text");
      sKeys.put(20, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout map, built lazily on the first getLayoutId call, like
   * InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 24 keys: one tag per layout, plus five extra activity_login variants, since that
     * layout has six tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Keys have the form "<resource folder>/<layout name>_0", the same strings getDataBinder
      // compares against view tags. A tag accepted there therefore maps here to the layout id that
      // routes back to the same case.
      sKeys.put("layout/activity_difficulty_0", com.zenrarel.qualiacmodule.R.layout.activity_difficulty);
      // These six keys share the value R.layout.activity_login, so the mapping is many-to-one and
      // cannot be inverted to recover a tag from the id.
      sKeys.put("layout-sw321dp/activity_login_0", com.zenrarel.qualiacmodule.R.layout.activity_login);
      sKeys.put("layout-sw600dp-land/activity_login_0", com.zenrarel.qualiacmodule.R.layout.activity_login);
      sKeys.put("layout-sw260dp/activity_login_0", com.zenrarel.qualiacmodule.R.layout.activity_login);
      sKeys.put("layout-sw600dp/activity_login_0", com.zenrarel.qualiacmodule.R.layout.activity_login);
      sKeys.put("layout-small/activity_login_0", com.zenrarel.qualiacmodule.R.layout.activity_login);
      sKeys.put("layout/activity_login_0", com.zenrarel.qualiacmodule.R.layout.activity_login);
      sKeys.put("layout/burger_layout_0", com.zenrarel.qualiacmodule.R.layout.burger_layout);
      sKeys.put("layout/dynamic_form_auto_complete_text_input_layout_0", com.zenrarel.qualiacmodule.R.layout.dynamic_form_auto_complete_text_input_layout);
      sKeys.put("layout/dynamic_form_button_0", com.zenrarel.qualiacmodule.R.layout.dynamic_form_button);
      sKeys.put("layout/dynamic_form_file_field_0", com.zenrarel.qualiacmodule.R.layout.dynamic_form_file_field);
      sKeys.put("layout/dynamic_form_spinner_0", com.zenrarel.qualiacmodule.R.layout.dynamic_form_spinner);
      sKeys.put("layout/dynamic_form_stepper_input_0", com.zenrarel.qualiacmodule.R.layout.dynamic_form_stepper_input);
      sKeys.put("layout/dynamic_form_switch_0", com.zenrarel.qualiacmodule.R.layout.dynamic_form_switch);
      sKeys.put("layout/dynamic_form_text_division_0", com.zenrarel.qualiacmodule.R.layout.dynamic_form_text_division);
      sKeys.put("layout/dynamic_informations_layout_vertical_0", com.zenrarel.qualiacmodule.R.layout.dynamic_informations_layout_vertical);
      sKeys.put("layout/files_layout_0", com.zenrarel.qualiacmodule.R.layout.files_layout);
      sKeys.put("layout/item_container_boarding_0", com.zenrarel.qualiacmodule.R.layout.item_container_boarding);
      sKeys.put("layout/qlc_empty_view_0", com.zenrarel.qualiacmodule.R.layout.qlc_empty_view);
      sKeys.put("layout/section_with_button_layout_0", com.zenrarel.qualiacmodule.R.layout.section_with_button_layout);
      sKeys.put("layout/single_line_list_item_0", com.zenrarel.qualiacmodule.R.layout.single_line_list_item);
      sKeys.put("layout/three_line_list_item_0", com.zenrarel.qualiacmodule.R.layout.three_line_list_item);
      sKeys.put("layout/tool_bar_0", com.zenrarel.qualiacmodule.R.layout.tool_bar);
      // This is the last entry. A layout added to INTERNAL_LAYOUT_ID_LOOKUP and to the
      // getDataBinder switch also needs its tag here, or getLayoutId returns 0 for it.
      sKeys.put("layout/view_pager_navigation_layout_0", com.zenrarel.qualiacmodule.R.layout.view_pager_navigation_layout);
    }
  }
}
