/*
 * Screen for adding one article to a department allocation, with the code and location entered by
 * hand or by barcode scan. The launcher builds the intent with the static getIntent; onCreate
 * decodes those extras into an ArticleCreationViewModel through its factory, and onResume then
 * wires filters, scan icons, text watchers and the save buttons, so setUpViewModel must run before
 * onResume. Entering or scanning a code calls DptAllocationRequestUtil, whose callbacks here
 * either load a new article into the view-model, hand off to the edit screen for an existing one,
 * or close when the quantity was validated automatically. Saving fills the view-model's article
 * and posts it through ArticleRequestUtils; onPostAddArticle then either finishes with a result
 * code and an EventBus event or clears the form for another entry.
 */
package com.zenrarel.sir.departmentallocations.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuInflater;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zenrarel.qualiacmodule.exceptions.QlcServiceFunctionalException;
import com.zenrarel.qualiacmodule.exceptions.QlcServiceTechnicalException;
import com.zenrarel.qualiacmodule.model.QlcDecimalNumber;
import com.zenrarel.qualiacmodule.qualiacbarcodereader.ScanActivity;
import com.zenrarel.qualiacmodule.utils.FirebaseAnalyticsUtil;
import com.zenrarel.qualiacmodule.utils.RegexUtils;
import com.zenrarel.qualiacmodule.utils.StringUtils;
import com.zenrarel.qualiacmodule.utils.ui.EditTextUtils;
import com.zenrarel.qualiacmodule.utils.ui.QlcSnackBarUtils;
import com.zenrarel.sir.departmentallocations.R;
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationResponse;
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsSearchBody;
import com.zenrarel.sir.departmentallocations.api.QlcSupplyChainFoundationsService;
import com.zenrarel.sir.departmentallocations.databinding.ActivityCreateArticleBinding;
import com.zenrarel.sir.departmentallocations.event.article.OnPostAddArticle;
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocation;
import com.zenrarel.sir.departmentallocations.model.SirArticle;
import com.zenrarel.sir.departmentallocations.utils.ArticleRequestUtils;
import com.zenrarel.sir.departmentallocations.utils.DptAllocationDetailActivityUtils;
import com.zenrarel.sir.departmentallocations.utils.DptAllocationRequestUtil;
import com.zenrarel.sir.departmentallocations.viewmodels.ArticleCreationViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Hilt fills service and mFirebaseAnalytics during super.onCreate, so they can be used from
 * onCreate onward. The activity is also the listener that receives article search and article post
 * results from the request utilities.
 */
@AndroidEntryPoint(QlcAppCompatActivity.class)
public class CreateArticleActivity extends Hilt_CreateArticleActivity implements DptAllocationRequestUtil.OnSearchArticleRequestListener, ArticleRequestUtils.OnPostArticleRequestListener {

    /**
     * Data-binding
     */
    private ActivityCreateArticleBinding binding;

    /**
     * View-model
     */
    private ArticleCreationViewModel viewModel;

    /**
     * Intent key extra
     */
    public static final String KEY_EXTRA_DEPARTMENT_ALLOCATION_IDENTIFIER = "KEY_EXTRA_DEPARTMENT_ALLOCATION_IDENTIFIER";
    /**
     * The search body travels as a Gson JSON string, because the extra is a string, and
     * setUpViewModel parses it back into DepartmentAllocationsSearchBody.
     */
    public static final String KEY_EXTRA_DEPARTMENT_ALLOCATION_SEARCH_BODY = "KEY_EXTRA_DEPARTMENT_ALLOCATION_SEARCH_BODY";
    /**
     * When this extra is present, onResume disables the code input and skips the search that
     * otherwise runs when the code field loses focus.
     */
    public static final String KEY_EXTRA_ARTICLE_CODE = "KEY_EXTRA_ARTICLE_CODE";
    public static final String KEY_EXTRA_LOCATION_CODE = "KEY_EXTRA_LOCATION_CODE";
    public static final String KEY_EXTRA_LOCATION_NAME = "KEY_EXTRA_LOCATION_NAME";
    /**
     * The article, when given, is serialized to JSON with Gson like the search body and decoded in
     * setUpViewModel.
     */
    public static final String KEY_EXTRA_ARTICLE = "KEY_EXTRA_ARTICLE";

    /**
     * Request codes to get scan result
     */
    public static final int REQUEST_CODE_SCAN_CODE = 9101;
    /**
     * onActivityResult uses these two codes to decide whether a scanned value is an article code
     * or a location.
     */
    public static final int REQUEST_CODE_SCAN_LOCATION = 9102;

    /**
     * Zenrarel service
     */
    @Inject
    public QlcSupplyChainFoundationsService service;

    /**
     * Firebase analytics
     */
    @Inject
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Get intent for this activity
     */
    public static Intent getIntent(Context context, String departmentAllocationIdentifier, DepartmentAllocationsSearchBody departmentAllocationsSearchBody, @Nullable String articleCode, @Nullable String locationCode, @Nullable String locationName, @Nullable SirArticle article) {

        // This static overload takes arguments, so the no-argument getIntent() in setUpViewModel
        // still returns the intent that launched the activity.
        Intent intent = new Intent(context, CreateArticleActivity.class);
        intent.putExtra(KEY_EXTRA_DEPARTMENT_ALLOCATION_IDENTIFIER, departmentAllocationIdentifier);
        // Gson turns the body into a JSON string here, and setUpViewModel reads it back with the
        // same class.
        intent.putExtra(KEY_EXTRA_DEPARTMENT_ALLOCATION_SEARCH_BODY, new Gson().toJson(departmentAllocationsSearchBody));

        // A null optional value is left out of the intent rather than stored as null, so
        // setUpViewModel's containsKey checks and onResume's check on KEY_EXTRA_ARTICLE_CODE see
        // it as absent.
        if (articleCode != null) {
            intent.putExtra(KEY_EXTRA_ARTICLE_CODE, articleCode);
        }

        if (locationCode != null) {
            intent.putExtra(KEY_EXTRA_LOCATION_CODE, locationCode);
        }

        if (locationName != null) {
            intent.putExtra(KEY_EXTRA_LOCATION_NAME, locationName);
        }

        if (article != null) {
            intent.putExtra(KEY_EXTRA_ARTICLE, new Gson().toJson(article));
        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateArticleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The view-model has to exist before the binding receives it; the layout's bound
        // expressions read from it.
        setUpViewModel();
        binding.setViewModel(viewModel);
    }

    @Override
    protected Integer getToolbarId() {
        return R.id.tool_create;
    }

    @Override
    protected String getToolbarTitle() {
        // No title is given here; setUpToolbarTitle sets the real title on every resume, once the
        // view-model exists.
        return null;
    }

    /**
     * Init view-model
     */
    private void setUpViewModel() {
        // Extras are dereferenced without a null check, so the activity must be launched with the
        // intent built by the static getIntent, which always puts the identifier and the search
        // body.
        Bundle extras = getIntent().getExtras();
        String departmentAllocationIdentifier = extras.getString(KEY_EXTRA_DEPARTMENT_ALLOCATION_IDENTIFIER);
        DepartmentAllocationsSearchBody departmentAllocationsSearchBody = new Gson().fromJson(extras.getString(KEY_EXTRA_DEPARTMENT_ALLOCATION_SEARCH_BODY), DepartmentAllocationsSearchBody.class);
        String articleCode = null;
        String locationCode = null;
        String locationName = null;
        SirArticle article = null;

        if (extras.containsKey(KEY_EXTRA_ARTICLE_CODE)) {
            articleCode = extras.getString(KEY_EXTRA_ARTICLE_CODE);
        }

        if (extras.containsKey(KEY_EXTRA_LOCATION_CODE)) {
            locationCode = extras.getString(KEY_EXTRA_LOCATION_CODE);
        }

        if (extras.containsKey(KEY_EXTRA_LOCATION_NAME)) {
            locationName = extras.getString(KEY_EXTRA_LOCATION_NAME);
        }

        if (extras.containsKey(KEY_EXTRA_ARTICLE)) {
            article = new Gson().fromJson(extras.getString(KEY_EXTRA_ARTICLE), SirArticle.class);
        }

        // The factory receives the default Realm instance. ViewModelProvider hands back an
        // existing view-model after a configuration change, so these arguments only take effect
        // when the view-model is first created.
        ArticleCreationViewModel.ArticleCreationViewModelFactory factory = new ArticleCreationViewModel.ArticleCreationViewModelFactory(this.getApplication(),
                Realm.getDefaultInstance(), departmentAllocationIdentifier, articleCode, locationCode, locationName, departmentAllocationsSearchBody, article);
        viewModel = new ViewModelProvider(this, factory).get(ArticleCreationViewModel.class);
    }

    /**
     * Set up toolbar title
     */
    private void setUpToolbarTitle() {
        // The title is the location name followed by the add string, joined with " - ".
        List<String> strings = new ArrayList<>();
        strings.add(viewModel.getLocationName());
        strings.add(getString(R.string.add));

        getSupportActionBar().setTitle(StringUtils.INSTANCE.getConcatenatedStringWithSeparator(strings, " - "));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUpToolbarTitle();

        // The decimal filter depends on the article held when the screen resumes; an article
        // loaded later by a search does not change it until the next resume.
        if (viewModel.getArticle() != null) {
            setUpEditQuantityInputFilter(viewModel.getArticle().getConvenientNumberOfDecimal());
        }
        setClickScanCode();
        setClickScanLocation();

        // setFilters replaces any filters already on these fields with one that upper-cases typed
        // and pasted text.
        binding.createArticleEditCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        binding.createArticleEditLocation.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // A code supplied by the caller locks the code field. Otherwise, moving focus away from a
        // non-empty code field starts a search.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(KEY_EXTRA_ARTICLE_CODE)) {
            binding.createArticleInputCode.setEnabled(false);
        } else {
            setEditArticleCodeFocusChangeListener();
        }

        setEditArticleCodeTextChangeListener();
        setEditQuantityTextChangeListener();
        // Sets the starting button state from the current view-model values, before the user types
        // anything.
        updateButtonsState();
        setUpSaveButtonClickListener();
        setUpSaveAndCreateButtonClickListener();
    }

    /**
     * Set max number of decimal to input quantity
     *
     * @param numberOfDecimal Number of decimal
     */
    private void setUpEditQuantityInputFilter(int numberOfDecimal) {
        // getEditText is nullable on the input layout, so no filter is set when the layout has no
        // child EditText.
        EditText editText = binding.createArticleInputQuantity.getEditText();

        if (editText != null) {
            // The filter comes from EditTextUtils with the article's decimal count and replaces
            // all other filters on the quantity field.
            InputFilter[] filters = new InputFilter[]{EditTextUtils.INSTANCE.getMaxDecimalsDigitsInputFilter(numberOfDecimal)};
            editText.setFilters(filters);
        }
    }

    /**
     * Edit article code focus listener
     */
    private void setEditArticleCodeFocusChangeListener() {
        binding.createArticleEditCode.setOnFocusChangeListener((view, hasFocus) -> {
            // The search runs only on focus loss with text present, and it reads the code from the
            // view-model rather than from the field.
            if (binding.createArticleEditCode.getText().length() > 0 && !hasFocus) {
                searchArticleRequest(viewModel.getArticleCodeValue());
            }
        });
    }

    /**
     * Edit article code text-changed listener
     */
    private void setEditArticleCodeTextChangeListener() {
        binding.createArticleEditCode.addTextChangedListener(getEditTextWatcher());
    }

    /**
     * Edit quantity text-changed listener
     */
    private void setEditQuantityTextChangeListener() {
        binding.createArticleEditQuantity.addTextChangedListener(getEditTextWatcher());
    }

    /**
     * Get text watcher and enable save buttons
     */
    private TextWatcher getEditTextWatcher() {
        // Both fields share this watcher type; only afterTextChanged does anything, and it
        // recomputes the save buttons after every edit.
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateButtonsState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
    }

    /**
     * Update save buttons state
     */
    private void updateButtonsState() {
        // Both buttons need a code and a quantity that are non-blank after trimming, so a code of
        // "  " gives length 0 and disables them. The quantity value is trimmed without a null
        // check, so the view-model must never return null for it.
        boolean isEnabled = viewModel.getArticleCodeValue() != null && viewModel.getArticleCodeValue().trim().length() > 0 && viewModel.getInputQuantityValue().trim().length() > 0;

        binding.createArticleBtnSave.setEnabled(isEnabled);
        binding.createArticleBtnSaveAndCreate.setEnabled(isEnabled);
    }

    /**
     * Set click listener to scan
     */
    private void setClickScanCode() {
        // The barcode comes back through onActivityResult with REQUEST_CODE_SCAN_CODE, which then
        // runs the article search directly.
        binding.createArticleInputCode.setEndIconOnClickListener(v -> {
            FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "article_create_scan_code", null);
            startActivityForResult(ScanActivity.Companion.getIntent(this, getString(R.string.barcode)), REQUEST_CODE_SCAN_CODE);
        });
    }

    /**
     * Set click listener to scan location
     */
    private void setClickScanLocation() {
        // The scanned location comes back through onActivityResult with REQUEST_CODE_SCAN_LOCATION
        // and is written only into the location field.
        binding.createArticleInputLocation.setEndIconOnClickListener(v -> {
            FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "article_create_scan_location", null);
            startActivityForResult(ScanActivity.Companion.getIntent(this, getString(R.string.location)), REQUEST_CODE_SCAN_LOCATION);

        });
    }

    /**
     * Click listener to save article
     */
    private void setUpSaveButtonClickListener() {
        binding.createArticleBtnSave.setOnClickListener(v -> {
            FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "article_create_save", null);

            // getInputQuantity returns null for empty or non-numeric text, and in that case the
            // click posts nothing and shows no message.
            Float inputQuantity = getInputQuantity();
            if (inputQuantity != null) {
                // true tells the success callback to finish the screen rather than clear it.
                postArticle(inputQuantity, true);
            }
        });
    }

    /**
     * Click listener to save and create article
     */
    private void setUpSaveAndCreateButtonClickListener() {
        binding.createArticleBtnSaveAndCreate.setOnClickListener(v -> {
            // Save-and-create shows a popup menu instead of posting at once. Only the
            // action_save_and_create_article item posts, with close set to false, so the form
            // stays open for the next article.
            PopupMenu popup = new PopupMenu(this, binding.createArticleBtnSaveAndCreate);
            MenuInflater inflater = popup.getMenuInflater();

            inflater.inflate(R.menu.menu_article_save_and_create, popup.getMenu());

            popup.setOnMenuItemClickListener(item -> {

                if (item.getItemId() == R.id.action_save_and_create_article) {
                    FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "article_create_save_and_create", null);

                    Float inputQuantity = getInputQuantity();
                    if (inputQuantity != null) {
                        postArticle(inputQuantity, false);
                    }
                }

                // Returning false reports the menu item click as not consumed by this listener.
                return false;
            });

            popup.show();
        });
    }

    /**
     * Post created article
     *
     * @param requestedQuantity       Input quantity
     * @param closeActivityAfterPost  Set true to close activity after successful post
     */
    private void postArticle(Float requestedQuantity, final boolean closeActivityAfterPost) {
        // The view-model's article is changed in place and must be non-null. It comes either from
        // the intent extra or from onPostSearchArticleFindNewArticle.
        SirArticle article = viewModel.getArticle();
        article.setCode(viewModel.getArticleCodeValue());
        DepartmentAllocation departmentAllocation = viewModel.getDepartmentAllocation();

        if (departmentAllocation != null) {
            article.setDepartmentAllocation(departmentAllocation.getIdentifier());
            article.setDepartmentAllocationDescription(departmentAllocation.getDescription());
        }

        // Without a location code, the trimmed text of the location field is used. The
        // "UNKNOWN_LOCATION" code clears the location. Any other code leaves the article's
        // location unchanged.
        if (viewModel.getLocationCode() == null) {
            viewModel.getArticle().setLocation(binding.createArticleEditLocation.getText().toString().trim());
        } else if (viewModel.getLocationCode().equals("UNKNOWN_LOCATION")) {
            viewModel.getArticle().setLocation(null);
        }

        // Each post replaces the requested quantity with a new number object, so a quantity from
        // an earlier post is not reused.
        article.setRequestedQuantity(new QlcDecimalNumber());
        article.getRequestedQuantity().setDecimalValue(requestedQuantity);

        // Each post opens the default Realm instance again, and the outcome returns through
        // onPostAddArticle with closeActivityAfterPost passed back unchanged.
        ArticleRequestUtils.postRequestArticle(this, this, service,
                Realm.getDefaultInstance(), article, null, requestedQuantity, closeActivityAfterPost);
    }

    /**
     * The error response is checked before the throwable; when both are null the post counts as a
     * success.
     */
    @Override
    public void onPostAddArticle(Response<DepartmentAllocationResponse> errorResponse, Throwable throwable, boolean closeActivityAfterPost) {
        // Error response
        if (errorResponse != null) {
            handleError(errorResponse);
        }
        // Handle throwable
        else if (throwable != null) {
            handleTechnicalError(throwable);
        }
        // Success
        else {
            onPostPostArticle(closeActivityAfterPost);
        }
    }

    /**
     * On post article success
     *
     * @param closeActivityAfterPost Set true to close activity after successful post
     */
    private void onPostPostArticle(boolean closeActivityAfterPost) {
        // Close activity and send event
        if (closeActivityAfterPost) {
            // On success with close, the caller receives RESULT_CODE_ARTICLE_POST and EventBus
            // subscribers receive OnPostAddArticle before the screen finishes.
            setResult(DptAllocationDetailActivityUtils.RESULT_CODE_ARTICLE_POST);
            // The result is set before finish so that the caller receives it when this screen
            // closes.
            EventBus.getDefault().post(new OnPostAddArticle());
            finish();
        }
        // Normal flow
        else {
            // Clear input and focus edit code
            viewModel.setArticleCodeValue("");
            viewModel.setInputQuantityValue("");
            binding.createArticleEditCode.requestFocus();

            // Confirms the addition with a normal snackbar anchored to the code field, which now
            // holds focus.
            QlcSnackBarUtils.INSTANCE.getQlcSnackBar(this, binding.createArticleEditCode, getString(R.string.result_article_added),
                    QlcSnackBarUtils.QlcSnackBarType.NORMAL).show();
        }
    }

    /**
     * Get input quantity
     *
     * @return Input quantity
     */
    private Float getInputQuantity() {
        // The regex check comes before Float.valueOf, so only text that matchDouble accepts is
        // parsed; for example "12.5" gives 12.5f, while "" or "abc" gives null.
        Float inputQuantity = null;
        String requestedQuantity = viewModel.getInputQuantityValue();

        if (requestedQuantity.length() > 0) {
            if (RegexUtils.INSTANCE.matchDouble(requestedQuantity)) {
                inputQuantity = Float.valueOf(requestedQuantity);
            }
        }

        return inputQuantity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or barcode string ends handling here; resultCode is not checked, so
        // only the barcode's presence counts.
        if (data == null || data.getStringExtra(ScanActivity.Companion.getBarcodeObject()) == null) return;

        String code = data.getStringExtra(ScanActivity.Companion.getBarcodeObject());

        // A scanned code goes into the view-model and the field, and is searched at once without
        // waiting for focus loss. Setting the text also fires the watcher, which updates the
        // buttons.
        if (requestCode == REQUEST_CODE_SCAN_CODE) {
            viewModel.setArticleCodeValue(code);
            binding.createArticleEditCode.setText(code);
            searchArticleRequest(code);
        } else if (requestCode == REQUEST_CODE_SCAN_LOCATION) {
            // postArticle reads this field only when the view-model has no location code.
            binding.createArticleEditLocation.setText(code);
        }
    }

    /**
     * Call to web service to search article code
     *
     * @param articleCode Article code
     */
    private void searchArticleRequest(String articleCode) {
        DepartmentAllocation dptAllocationSelected = viewModel.getDepartmentAllocation();
        // Without a selected allocation, the search runs with an empty date filter.
        String dateFilter = dptAllocationSelected != null ? dptAllocationSelected.getDate() : "";

        // The search answers through exactly one of this activity's callbacks: automatic
        // validation, new article, existing article, or error.
        DptAllocationRequestUtil.searchArticleRequest(this, service, this,
                viewModel.getDepartmentAllocationsSearchBody(), articleCode, viewModel.getDepartmentAllocationIdentifier(), dateFilter, viewModel.getLocationCode(), viewModel.getAutomaticKanbanValidation());
    }

    @Override
    public void onPostSearchArticleAutomaticQuantityValidation() {
        // The search already validated the quantity automatically, so the screen closes with
        // RESULT_CODE_CREATE_OR_UPDATE_EXISTING_ARTICLE and no post.
        setResult(DptAllocationDetailActivityUtils.RESULT_CODE_CREATE_OR_UPDATE_EXISTING_ARTICLE, null);
        finish();
    }

    /**
     * When both arguments are null the error callback does nothing.
     */
    @Override
    public void onErrorSearchingArticle(Response<DepartmentAllocationResponse> errorResponse, Throwable error) {
        // Error response
        if (errorResponse != null) {
            handleError(errorResponse);
        }
        // Handle throwable
        else if (error != null) {
            handleTechnicalError(error);
        }
    }

    @Override
    public void onPostSearchArticleFindNewArticle(SirArticle article, String articleCode) {
        // A returned article without a code keeps the code the user already entered.
        if (article.getCode() != null) {
            viewModel.setArticleCodeValue(article.getCode());
        }

        // Set article
        viewModel.setArticle(article);
        // notifyChange makes data binding refresh every bound view from the updated view-model.
        viewModel.notifyChange();
    }

    @Override
    public void onPostSearchArticleFindExistingArticle(String articleInternalNumber, Float preInputQuantity) {
        // An article that already exists is edited on the edit screen, opened with the quantity
        // entered so far. This screen finishes without setting a result.
        DptAllocationDetailActivityUtils.INSTANCE.startEditActivity(this, articleInternalNumber, preInputQuantity);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the focus listener drops the lambda that holds this activity through binding
        // and viewModel.
        binding.createArticleEditCode.setOnFocusChangeListener(null);
    }

    @Override
    protected String getApplicationApiKey() {
        return "API_KEY_PLACEHOLDER";
    }

    @Override
    protected String getBuildType() {
        return "release";
    }

    @Override
    protected void logCrashlyticsServiceError(QlcServiceFunctionalException error) {
        // Both error hooks only write the exception and its string form to Timber at error level.
        Timber.e(error, error.toString());
    }

    @Override
    protected void logCrashlyticsTechnicalError(QlcServiceTechnicalException error) {
        Timber.e(error, error.toString());
    }

    /**
     * Update callbacks from the request utility have no effect on this screen.
     */
    @Override
    public void onPostUpdateArticle() {
    }

    @Override
    public void onErrorUpdatingArticle(Response<DepartmentAllocationResponse> errorResponse, Throwable error) {
    }

}
