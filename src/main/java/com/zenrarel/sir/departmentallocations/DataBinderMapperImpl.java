/*
 * Resolves five data-bound layouts to their binding classes and translates between layout tags,
 * layout resource ids and BR property names. A layout id is first mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant 1 to 5. The view's tag is then checked against the
 * expected "layout/<name>_0" string before the matching binding is created. InnerLayoutIdLookup
 * and InnerBrLookup hold the reverse tables used by getLayoutId and convertBrIdToString.
 */
package com.zenrarel.sir.departmentallocations;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrarel.sir.departmentallocations.databinding.ActivityCreateArticleBindingImpl;
import com.zenrarel.sir.departmentallocations.databinding.FragmentDeptAllocationsListLayoutBindingImpl;
import com.zenrarel.sir.departmentallocations.databinding.FragmentEditArticleBindingImpl;
import com.zenrarel.sir.departmentallocations.databinding.FragmentMainBindingImpl;
import com.zenrarel.sir.departmentallocations.databinding.FragmentSearchDepartmentAllocationsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to the LAYOUT_ constants below. SparseIntArray.get returns 0 for an absent
   * key, and the constants start at 1, which keeps them distinct from that 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  private static final int LAYOUT_ACTIVITYCREATEARTICLE = 1;

  private static final int LAYOUT_FRAGMENTDEPTALLOCATIONSLISTLAYOUT = 2;

  private static final int LAYOUT_FRAGMENTEDITARTICLE = 3;

  private static final int LAYOUT_FRAGMENTMAIN = 4;

  private static final int LAYOUT_FRAGMENTSEARCHDEPARTMENTALLOCATIONS = 5;

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_article, LAYOUT_ACTIVITYCREATEARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dept_allocations_list_layout, LAYOUT_FRAGMENTDEPTALLOCATIONSLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_article, LAYOUT_FRAGMENTEDITARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_department_allocations, LAYOUT_FRAGMENTSEARCHDEPARTMENTALLOCATIONS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the table yields 0 and falls through to return null without the tag ever
    // being read.
    if(localizedLayoutId > 0) {
      // A null tag throws RuntimeException. A tag naming another layout throws
      // IllegalArgumentException in its case below, e.g. "layout/fragment_main_0" on an
      // activity_create_article view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATEARTICLE: {
          if ("layout/activity_create_article_0".equals(tag)) {
            return new ActivityCreateArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPTALLOCATIONSLISTLAYOUT: {
          if ("layout/fragment_dept_allocations_list_layout_0".equals(tag)) {
            return new FragmentDeptAllocationsListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dept_allocations_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITARTICLE: {
          if ("layout/fragment_edit_article_0".equals(tag)) {
            return new FragmentEditArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHDEPARTMENTALLOCATIONS: {
          if ("layout/fragment_search_department_allocations_0".equals(tag)) {
            return new FragmentSearchDepartmentAllocationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_department_allocations is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller this mapper does not handle the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null in every case and builds no binding. For a layout listed here it only requires
    // views[0] to have a tag, throwing if it has none.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check, e.g. "layout/fragment_main_0" yields R.layout.fragment_main. A
    // null or unknown tag yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id outside 0 to 23 comes back
    // as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the androidx base adapters mapper and then the com.zenrarel.qualiacmodule mapper, for
    // layouts and ids that this class does not list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenrarel.qualiacmodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the same id-to-name pairs as the BR constants. Changing one without the other makes
   * convertBrIdToString report the wrong name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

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
      sKeys.put(18, "quantity");
      sKeys.put(19, "requestedQuantity");
      sKeys.put(20, "searchViewModel");
      sKeys.put(21, "startIcon");
      sKeys.put(22, "text");
      sKeys.put(23, "viewModel");
    }
  }

  /**
   * Keys are the exact tag strings compared in getDataBinder, so the two sets of literals must
   * stay identical.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_create_article_0", com.zenrarel.sir.departmentallocations.R.layout.activity_create_article);
      sKeys.put("layout/fragment_dept_allocations_list_layout_0", com.zenrarel.sir.departmentallocations.R.layout.fragment_dept_allocations_list_layout);
      sKeys.put("layout/fragment_edit_article_0", com.zenrarel.sir.departmentallocations.R.layout.fragment_edit_article);
      sKeys.put("layout/fragment_main_0", com.zenrarel.sir.departmentallocations.R.layout.fragment_main);
      sKeys.put("layout/fragment_search_department_allocations_0", com.zenrarel.sir.departmentallocations.R.layout.fragment_search_department_allocations);
    }
  }
}
