/*
 * Carries one boolean navigation argument, searchResult, for the list fragment, reading it from a
 * Bundle or SavedStateHandle and writing it back to either. Both readers put the value under the
 * same key in a private map and default it to false when the key is absent, so instances they
 * create always hold a value. The nested Builder fills its own map, which build copies into a new
 * instance. Equality, hashing and the text form all come from that one value.
 */
package com.zenrarel.sir.departmentallocations.fragments;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DepartmentAllocationsListFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the only key used is searchResult, holding a Boolean.
   */
  private final HashMap arguments = new HashMap();

  private DepartmentAllocationsListFragmentArgs() {
  }

  private DepartmentAllocationsListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DepartmentAllocationsListFragmentArgs fromBundle(Bundle bundle) {
    DepartmentAllocationsListFragmentArgs __result = new DepartmentAllocationsListFragmentArgs();
    // Makes the bundle use this class's loader when it unpacks its stored values.
    bundle.setClassLoader(DepartmentAllocationsListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("searchResult")) {
      boolean searchResult;
      searchResult = bundle.getBoolean("searchResult");
      __result.arguments.put("searchResult", searchResult);
    } else {
      __result.arguments.put("searchResult", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static DepartmentAllocationsListFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    DepartmentAllocationsListFragmentArgs __result = new DepartmentAllocationsListFragmentArgs();
    if (savedStateHandle.contains("searchResult")) {
      boolean searchResult;
      // The stored object is unboxed to boolean, so the handle must hold a non-null Boolean under
      // this key.
      searchResult = savedStateHandle.get("searchResult");
      __result.arguments.put("searchResult", searchResult);
    } else {
      __result.arguments.put("searchResult", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getSearchResult() {
    // Relies on the key being present: instances from the two readers always have it, while a
    // Builder-made instance has it only if setSearchResult was called.
    return (boolean) arguments.get("searchResult");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("searchResult")) {
      boolean searchResult = (boolean) arguments.get("searchResult");
      __result.putBoolean("searchResult", searchResult);
    } else {
      // Writes false when the key is absent, so the bundle always carries the key and matches the
      // default that fromBundle applies.
      __result.putBoolean("searchResult", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("searchResult")) {
      boolean searchResult = (boolean) arguments.get("searchResult");
      __result.set("searchResult", searchResult);
    } else {
      __result.set("searchResult", false);
    }
    return __result;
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
    DepartmentAllocationsListFragmentArgs that = (DepartmentAllocationsListFragmentArgs) object;
    // Compares whether the key is present first, then compares its value.
    if (arguments.containsKey("searchResult") != that.arguments.containsKey("searchResult")) {
      return false;
    }
    if (getSearchResult() != that.getSearchResult()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Example: true gives 31*1+1 = 32, and false gives 31.
    result = 31 * result + (getSearchResult() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "DepartmentAllocationsListFragmentArgs{"
        + "searchResult=" + getSearchResult()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(DepartmentAllocationsListFragmentArgs original) {
      // Copies the entries, so later setter calls on this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public DepartmentAllocationsListFragmentArgs build() {
      // The private constructor copies the map again, so reusing the builder after build does not
      // alter instances already built.
      DepartmentAllocationsListFragmentArgs result = new DepartmentAllocationsListFragmentArgs(arguments);
      return result;
    }

    public Builder setSearchResult(boolean searchResult) {
      this.arguments.put("searchResult", searchResult);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getSearchResult() {
      return (boolean) arguments.get("searchResult");
    }
  }
}
