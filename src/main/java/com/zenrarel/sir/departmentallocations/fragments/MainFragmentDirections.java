/*
 * Builds the navigation action from the main search screen to the search result screen, carrying
 * one boolean searchResult. The static factory creates the action with the flag already set, and
 * setSearchResult can replace it before the action is passed on. Navigation reads the target from
 * getActionId and the values from getArguments. Equality and hashing cover both the flag and the
 * action id.
 */
package com.zenrarel.sir.departmentallocations.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zenrarel.sir.departmentallocations.R;

import java.util.HashMap;

public class MainFragmentDirections {
  private MainFragmentDirections() {
  }

  public static ActionMainSearchFragmentToSearchResultFragment actionMainSearchFragmentToSearchResultFragment(
      boolean searchResult) {
    return new ActionMainSearchFragmentToSearchResultFragment(searchResult);
  }

  public static class ActionMainSearchFragmentToSearchResultFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMainSearchFragmentToSearchResultFragment(boolean searchResult) {
      // The constructor always stores the key, so getSearchResult and getArguments find a value on
      // every instance.
      this.arguments.put("searchResult", searchResult);
    }

    public ActionMainSearchFragmentToSearchResultFragment setSearchResult(boolean searchResult) {
      this.arguments.put("searchResult", searchResult);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Unlike the args class, there is no false fallback here; the constructor is what guarantees
      // the key.
      if (arguments.containsKey("searchResult")) {
        boolean searchResult = (boolean) arguments.get("searchResult");
        __result.putBoolean("searchResult", searchResult);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getSearchResult() {
      return (boolean) arguments.get("searchResult");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainSearchFragmentToSearchResultFragment that = (ActionMainSearchFragmentToSearchResultFragment) object;
      if (arguments.containsKey("searchResult") != that.arguments.containsKey("searchResult")) {
        return false;
      }
      if (getSearchResult() != that.getSearchResult()) {
        return false;
      }
      // Two actions with the same flag are equal only if they also share the action id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSearchResult() ? 1 : 0);
      // Example: flag true and action id n give 31*(31*1+1)+n = 992+n.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionMainSearchFragmentToSearchResultFragment(actionId=" + getActionId() + "){"
          + "searchResult=" + getSearchResult()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed resource id naming this action; it also feeds equals, hashCode and toString.
      return R.id.action_main_search_fragment_to_search_result_fragment;
    }
  }
}
