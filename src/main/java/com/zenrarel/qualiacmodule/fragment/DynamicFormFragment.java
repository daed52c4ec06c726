/*
 * Base fragment that shows a list of dynamic form fields kept in a DynamicFormViewModel, either as
 * an editable RecyclerView or as a read-only detail layout, chosen by an edition flag read from
 * its arguments. onCreate reads the arguments, opens Realm and picks the view model scope: the
 * fragment itself when several forms share one activity, otherwise the activity. inflateView picks
 * the layout, after which initEditionView or initDetailView fills it. Adapter callbacks, EventBus
 * search events and scan results find a field by id or position, change it inside the view model's
 * list, refresh the adapter through updateRecycler and post the list through notifyObservers.
 */
package com.zenrarel.qualiacmodule.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrarel.qualiacmodule.R;
import com.zenrarel.qualiacmodule.activity.SearchListItemActivity;
import com.zenrarel.qualiacmodule.adapter.DynamicFormAdapter;
import com.zenrarel.qualiacmodule.event.dynamicform.OnDynamicFormSearchValueEvent;
import com.zenrarel.qualiacmodule.model.DynamicFormButtonToggleGroup;
import com.zenrarel.qualiacmodule.model.DynamicFormField;
import com.zenrarel.qualiacmodule.model.DynamicInformation;
import com.zenrarel.qualiacmodule.model.KeyValueObject;
import com.zenrarel.qualiacmodule.qualiacbarcodereader.ScanActivity;
import com.zenrarel.qualiacmodule.ui.VerticalSpaceItemDecoration;
import com.zenrarel.qualiacmodule.utils.DateTimeUtils;
import com.zenrarel.qualiacmodule.utils.DynamicInformationUtil;
import com.zenrarel.qualiacmodule.utils.NumberUtils;
import com.zenrarel.qualiacmodule.viewmodel.DynamicFormViewModel;

import io.realm.Realm;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Several adapter callbacks below have empty bodies and do nothing unless a subclass overrides
 * them; the others change fields in place in the view model's list rather than replacing the list.
 */
abstract public class DynamicFormFragment extends Fragment implements DynamicFormAdapter.OnDynamicFormAdapterListener {

    /**
     * Passed as the message to Timber when an exception is logged.
     */
    public static final String LOG_TAG = "CGDLOG_DynamicFormFragment";
    /**
     * Argument keys written by getArgumentsBundle and read back by getArgs.
     */
    public static final String KEY_EXTRA_INTERNAL_NUMBER = "KEY_EXTRA_INTERNAL_NUMBER";
    public static final String KEY_EXTRA_IS_EDITION = "KEY_EXTRA_IS_EDITION";
    public static final String KEY_EXTRA_IS_MULTIPLE_FRAGMENT_IN_SAME_ACTIVITY = "KEY_EXTRA_IS_MULTIPLE_FRAGMENT_IN_SAME_ACTIVITY";

    /**
     * True selects the edition layout and RecyclerView in inflateView, false the detail layout;
     * set from the arguments or by setIsEdition.
     */
    protected boolean mIsEdition = false;
    /**
     * Chooses the view model scope in onCreate, so each form gets its own field list instead of
     * sharing the activity's.
     */
    protected boolean mIsMultipleFragmentInSameActivity;

    /**
     * Only one of these two views is set by inflateView, matching mIsEdition; the other stays
     * null, which is why most methods check it before use.
     */
    protected RecyclerView recyclerViewEdition;
    protected LinearLayout linearLayoutDetail;

    protected DynamicFormViewModel viewModel;

    protected Realm realm;

    /**
     * Stays null when the arguments carry no internal number.
     */
    protected String mRealmObjectInternalNumber;

    /**
     * Needs viewModel, so it only works after onCreate or setDynamicFormFields has set it.
     */
    public List<DynamicFormField> getDynamicFormFields() {
        return viewModel.getFields();
    }

    /**
     * Lazily gets the activity-scoped model when called before onCreate. onCreate then reassigns
     * viewModel, so with the multiple-fragment flag set, fields stored here before onCreate end up
     * in the activity's model while the fragment switches to its own empty one.
     */
    protected void setDynamicFormFields(List<DynamicFormField> fields) {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(requireActivity()).get(DynamicFormViewModel.class);
        }

        viewModel.setFields(fields);
    }

    /**
     * Leaves out the multiple-fragment flag, so getArgs reads it as false and the form shares the
     * activity-scoped model.
     */
    @Deprecated
    protected static Bundle getArgumentsBundle(String realmObjInternalNumber, boolean isEdition) {
        Bundle bundle = new Bundle();
        if (realmObjInternalNumber != null) {
            bundle.putString(DynamicFormFragment.KEY_EXTRA_INTERNAL_NUMBER, realmObjInternalNumber);
        }

        bundle.putBoolean(DynamicFormFragment.KEY_EXTRA_IS_EDITION, isEdition);

        return bundle;
    }

    /**
     * A null internal number omits the key entirely, so getArgs leaves mRealmObjectInternalNumber
     * null rather than storing a null string.
     */
    protected static Bundle getArgumentsBundle(String realmObjInternalNumber, boolean isEdition, boolean isMultipleFragmentInSameActivity) {
        Bundle bundle = new Bundle();
        if (realmObjInternalNumber != null) {
            bundle.putString(DynamicFormFragment.KEY_EXTRA_INTERNAL_NUMBER, realmObjInternalNumber);
        }

        bundle.putBoolean(DynamicFormFragment.KEY_EXTRA_IS_EDITION, isEdition);
        bundle.putBoolean(DynamicFormFragment.KEY_EXTRA_IS_MULTIPLE_FRAGMENT_IN_SAME_ACTIVITY, isMultipleFragmentInSameActivity);

        return bundle;
    }

    /**
     * Does not re-inflate the view; it only changes the flag and clears the model's live data,
     * after which notifyObservers posts nothing until that live data is set again.
     */
    public void setIsEdition(boolean status) {
        mIsEdition = status;

        viewModel.setMutableDynamicFormFields(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Must run before the scope choice below, because it sets
        // mIsMultipleFragmentInSameActivity.
        getArgs();

        // Opened once per fragment instance and closed in onDestroy.
        realm = Realm.getDefaultInstance();

        if (mIsMultipleFragmentInSameActivity) {
            viewModel = new ViewModelProvider(this).get(DynamicFormViewModel.class);
        } else {
            viewModel = new ViewModelProvider(requireActivity()).get(DynamicFormViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard keeps a second registration from being attempted when the view is created
        // again; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Returns the base Fragment's result; the real layout comes from inflateView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void getArgs() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey(DynamicFormFragment.KEY_EXTRA_INTERNAL_NUMBER)) {
                mRealmObjectInternalNumber = bundle.getString(DynamicFormFragment.KEY_EXTRA_INTERNAL_NUMBER);
            }

            // True only when the key is present and holds true; with no bundle, both flags keep
            // their defaults of false.
            mIsEdition = bundle.containsKey(DynamicFormFragment.KEY_EXTRA_IS_EDITION) && bundle.getBoolean(DynamicFormFragment.KEY_EXTRA_IS_EDITION);
            mIsMultipleFragmentInSameActivity = bundle.getBoolean(DynamicFormFragment.KEY_EXTRA_IS_MULTIPLE_FRAGMENT_IN_SAME_ACTIVITY, false);
        }

    }

    /**
     * The edition layout is inflated when mIsEdition is set, otherwise the detail layout; the
     * other view field is left untouched.
     */
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;

        if (mIsEdition) {
            view = inflater.inflate(R.layout.dynamic_form_edition_layout, container, false);
            recyclerViewEdition = view.findViewById(R.id.dynamic_form_edition_recycler_view);
        } else {
            view = inflater.inflate(R.layout.dynamic_form_detail_layout, container, false);
            linearLayoutDetail = view.findViewById(R.id.dynamic_form_detail_linear_layout);
        }

        return view;
    }

    /**
     * Does nothing in detail mode. updateRecycler(-1) creates the adapter on this first call
     * because none is attached yet.
     */
    protected void initEditionView() {
        if (recyclerViewEdition != null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerViewEdition.setLayoutManager(layoutManager);
            int verticalSpaceHeight = (int) getResources().getDimension(R.dimen.list_divider_height);
            recyclerViewEdition.addItemDecoration(new VerticalSpaceItemDecoration(verticalSpaceHeight));

            updateRecycler(-1);
        }
    }

    /**
     * Same steps as updateRecycler with a full refresh, but it builds the adapter with
     * getActivity() and has no exception handling.
     */
    @Deprecated
    protected void notifyOfCreateAdapter() {
        if (recyclerViewEdition != null) {
            DynamicFormAdapter adapter = (DynamicFormAdapter) recyclerViewEdition.getAdapter();

            if (adapter != null) {
                adapter.setmFields(viewModel.getFields());
                adapter.notifyDataSetChanged();

            } else {
                recyclerViewEdition.setAdapter(new DynamicFormAdapter(getActivity(), requireActivity().getSupportFragmentManager(), viewModel.getFields(), this));
            }
        }
    }

    /**
     * Rebuilds the whole detail block from the model's dynamic information each time;
     * removeAllViews keeps repeated calls from stacking layouts.
     */
    protected void initDetailView(ViewGroup container) {
        if (linearLayoutDetail != null) {
            List<DynamicInformation> listEntries = viewModel.getDynamicInformation();

            // The count goes in as a one-element array, a form that lets the callee change it; for
            // five entries this starts as {5}.
            int[] remainingLines = { listEntries.size() };
            linearLayoutDetail.removeAllViews();
            linearLayoutDetail.addView(DynamicInformationUtil.INSTANCE.getDynamicInformationLayout(requireActivity(), LayoutInflater.from(getContext()), container, listEntries, 1, remainingLines, false, false, null));
        }
    }

    /**
     * Posts the same list object that was just changed in place, so observers receive it on the
     * main thread; nothing is posted while the live data is null.
     */
    public void notifyObservers() {
        if (viewModel.getMutableDynamicFormFields() != null) {
            viewModel.getMutableDynamicFormFields().postValue(viewModel.getFields());
        }
    }

    @Override
    public void onDynamicFormValueSelectedEvent(String fieldIdValue, int fieldPosition, KeyValueObject valueSelected) {
        if (viewModel.getFields() != null) {
            for (DynamicFormField formField : viewModel.getFields()) {
                if (formField.getFieldIdValue().equals(fieldIdValue)) {
                    formField.setFieldValue(valueSelected != null ? valueSelected.getKey(): null);
                    formField.setFieldKeyValue(valueSelected);

                    notifyObservers();
                }
            }
        }
    }

    @Override
    public void onDynamicFormTextEntered(String fieldIdValue, int fieldPosition, String textEntered) {
        if (viewModel.getFields() != null) {
            for (DynamicFormField formField : viewModel.getFields()) {
                if (formField.getFieldIdValue().equals(fieldIdValue)) {

                    // Decimal input types get their comma replaced by a decimal point
                    formField.setFieldValue(!TextUtils.isEmpty(textEntered) ?
                            (formField.inputType == DynamicFormField.TYPE_NUMBER_DECIMAL || formField.inputType == DynamicFormField.TYPE_STEPPER_DECIMAL ?
                                    NumberUtils.replaceNumberWithCommaByDecimalPoint(textEntered) :
                                    textEntered)
                            : null);

                    notifyObservers();
                }
            }
        }
    }

    @Override
    public void onDynamicFormValidateField(String fieldIdValue, int fieldPosition, String textEntered) {
    }

    @Override
    public void onDynamicFormFocusChanged(String fieldIdValue, int fieldPosition, String textEntered, boolean hasFocus) {
    }

    @Override
    public void onDynamicFormStepperEvent(String fieldIdValue, int fieldPosition, boolean isMinus) {
        if (viewModel.getFields() != null) {
            for (DynamicFormField formField : viewModel.getFields()) {
                if (formField.getFieldIdValue().equals(fieldIdValue)) {
                    if (isMinus) {
                        formField.minusStepper();
                    } else {
                        formField.plusStepper();
                    }

                    updateRecycler(fieldPosition);
                    notifyObservers();
                }
            }
        }
    }

    @Override
    public void onDynamicFormSwitchStateChanged(String fieldIdValue, int fieldPosition, boolean isChecked) {
        if (viewModel.getFields() != null) {
            for (DynamicFormField formField : viewModel.getFields()) {
                if (formField.getFieldIdValue().equals(fieldIdValue)) {
                    formField.setChecked(isChecked);
                }
            }

            notifyObservers();
        }
    }

    @Override
    public void onDynamicFormButtonClicked(String fieldIdValue, int fieldPosition) {
    }

    @Override
    public void onDynamicFormFileRemoveButtonClicked(String fieldIdValue, int fieldPosition, String fileName) {
    }

    @Override
    public void onDynamicFormFileNameClicked(String fieldIdValue, int fieldPosition, String fileName) {
    }

    @Override
    public void onDynamicFormDatePicked(String fieldIdValue, int fieldPosition, long datePicked) {
        if (viewModel.getFields() != null) {
            if (recyclerViewEdition != null) {
                for (DynamicFormField formField : viewModel.getFields()) {
                    if (formField.getFieldIdValue().equals(fieldIdValue)) {
                        try {
                            Date date = new Date(datePicked);
                            formField.dateTime = date;

                            formField.setFieldValue(DateTimeUtils.INSTANCE.getToEditDateFormat(DateTimeUtils.INSTANCE.getFormatDateFromDate(date)));

                            updateRecycler(fieldPosition);
                            notifyObservers();

                        } catch (Exception e) {
                            Timber.e(e, LOG_TAG);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicFormSearchValueEvent(OnDynamicFormSearchValueEvent event) {
        if (event.getFieldPosition() != -1) {
            if (viewModel.getFields() != null && viewModel.hasFieldAtPosition(event.getFieldPosition())) {
                DynamicFormField field = viewModel.getFields().get(event.getFieldPosition());
                // Every form of the activity gets the event; only the one holding this field at
                // this position takes it.
                if (field != null && field.getFieldIdValue().equals(event.getFieldIdValue())) {

                    if (event.isErase()) {
                        field.setFieldValue(null);
                        field.setFieldKeyValue(null);

                        updateRecycler(event.getFieldPosition());
                        notifyObservers();

                    } else if (event.isValueSelected() && event.getValueSelected() != null) {
                        field.setFieldValue(event.getValueSelected().getKey());
                        field.setFieldKeyValue(event.getValueSelected());

                        updateRecycler(event.getFieldPosition());
                        notifyObservers();

                    } else if (event.isOnClick()) {
                        Context context = getContext();
                        if (context != null) {
                            // Index of the field's current value in its value list, passed along
                            // so the list screen knows the current choice.
                            int selectedPosition = KeyValueObject.Companion.getPositionInList(field.getPostValue(), field.fieldValuesList);
                            // Passes the field position and id, the same ones this handler uses to
                            // look the field up.
                            context.startActivity(SearchListItemActivity.getIntent(context, field.fieldValuesList, field.fieldName, event.getFieldPosition(), field.getFieldIdValue(), selectedPosition, field.displayValuesKey));
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onDynamicFormScanEvent(int fieldPosition, String key, String textEntered, String fieldIdValue) {
        if (textEntered == null) {
            Context context = getContext();
            if (context != null) {
                startActivityForResult(ScanActivity.Companion.getIntent(context, key), fieldPosition);
            }

        } else {
            if (viewModel.hasFieldAtPosition(fieldPosition)) {
                DynamicFormField field = viewModel.getFields().get(fieldPosition);
                if (field != null) {
                    field.setFieldValue(textEntered);

                    if (field.fieldValuesList != null) {
                        // When the helper finds a list entry for the scanned text, that entry
                        // becomes the key-value; otherwise a new object with the text as both key
                        // and value is used, so the field always ends with a key-value when it has
                        // a list.
                        int position = KeyValueObject.Companion.getPositionInListIgnoringCaseAndOrder(textEntered, field.fieldValuesList, true);
                        if (position != -1) { // Value in values list
                            field.setFieldKeyValue(field.fieldValuesList.get(position));
                        } else {
                            field.setFieldKeyValue(new KeyValueObject(textEntered, textEntered));
                        }
                    }

                    updateRecycler(fieldPosition);
                    notifyObservers();
                }
            }
        }
    }

    @Override
    public void onDynamicFormDivisionTextActionMenuClicked(String key, int menuItemId) {
    }

    @Override
    public void onDynamicFormEndButtonClicked(String fieldIdValue) {
    }

    @Override
    public void onDynamicFormButtonToggleGroupStateChanged(String fieldIdValue, int checkedId) {
        if (viewModel.getFields() != null && recyclerViewEdition != null) {
            for (DynamicFormField formField : viewModel.getFields()) {
                if (formField.getFieldIdValue().equals(fieldIdValue)) {
                    if (formField instanceof DynamicFormButtonToggleGroup) {
                        DynamicFormButtonToggleGroup buttonToggleField = ((DynamicFormButtonToggleGroup) formField);

                        for (DynamicFormButtonToggleGroup.DynamicFormButtonToggleButtonInfo buttonInfo : buttonToggleField.getButtons()) {
                            buttonInfo.setChecked(buttonInfo.getId() == checkedId);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && data.getStringExtra(ScanActivity.Companion.getBarcodeObject()) != null) { // Scan Code Balise
            String textEntered = data.getStringExtra(ScanActivity.Companion.getBarcodeObject());
            if (viewModel.getFields() != null && requestCode < viewModel.getFields().size()) {
                DynamicFormField field = viewModel.getFields().get(requestCode);

                if (field != null) {
                    // Calls back with non-null text, so the scan handler takes its store-the-value
                    // branch instead of opening the scanner again.
                    onDynamicFormScanEvent(requestCode, field.fieldName, textEntered, field.getFieldIdValue());
                }
            }
        }
    }

    /**
     * With -1 the whole list is redrawn, otherwise only that row with a payload. In detail mode
     * recyclerViewEdition is null, the dereference throws, and the catch only logs it.
     */
    protected void updateRecycler(int position) {
        try {
            DynamicFormAdapter adapter = (DynamicFormAdapter) recyclerViewEdition.getAdapter();
            if (adapter != null) {
                adapter.setmFields(viewModel.getFields());

                if (position != -1) {
                    adapter.notifyItemChanged(position, true);
                } else {
                    adapter.notifyDataSetChanged();
                }

            } else {
                recyclerViewEdition.setAdapter(new DynamicFormAdapter(requireActivity(), requireActivity().getSupportFragmentManager(), viewModel.getFields(), this));
            }

        } catch (Exception e) {
            Timber.e(e, LOG_TAG);
        }
    }

    /**
     * Unlike updateRecycler, it never creates an adapter and catches nothing, so
     * recyclerViewEdition must be set before it is called.
     */
    protected void updateDetailRecycler(int position) {
        DynamicFormAdapter adapter = (DynamicFormAdapter) recyclerViewEdition.getAdapter();

        if (adapter != null) {
            adapter.setmFields(viewModel.getFields());

            if (position != -1) {
                adapter.notifyItemChanged(position, true);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the instance opened in onCreate. A view recreated from the back stack still uses
        // it, so it lives as long as the fragment.
        if (realm != null) {
            realm.close();
        }
    }
}
