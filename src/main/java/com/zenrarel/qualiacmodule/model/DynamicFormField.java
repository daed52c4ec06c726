/*
 * Models one dynamic form field whose behaviour is picked by an integer type code, and holds both
 * a raw text value and an optional key/value pair chosen from a list. Fields are usually made
 * through the nested DynamicFormFieldBuilder: a type-specific factory fixes the type and its key
 * settings, chained setters fill the rest, and build() copies everything into a new
 * DynamicFormField. Once built, the stepper methods rewrite the text value in place. getPostValue,
 * getDisplayValue and printValuesFieldValue read that value back, and prefer the key/value pair
 * whenever one is set. Static helpers classify type codes and turn lists of fields into JSON or
 * DynamicInformation objects.
 */
package com.zenrarel.qualiacmodule.model;

import android.text.TextWatcher;

import com.google.gson.Gson;
import com.zenrarel.qualiacmodule.ModuleConstants;
import com.zenrarel.qualiacmodule.utils.DateTimeUtils;
import com.zenrarel.qualiacmodule.utils.NumberUtils;
import com.zenrarel.qualiacmodule.utils.RegexUtils;
import com.zenrarel.qualiacmodule.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class DynamicFormField {

    public static final String DEBUG_TAG = "CGDLOG_DynamicFormField";

    /**
     * Type codes are only ever compared with == in the static predicates below and in getPostValue
     * and the stepper methods, so each constant must keep a distinct value; the input kinds use 10
     * to 28 and the 101 to 106 group is kept apart from them.
     */
    public static final int UNKNOWN_TYPE = 10;
    public static final int TYPE_TEXT = 11;
    public static final int TYPE_TEXT_SINGLE_LINE = 21;
    public static final int TYPE_NUMBER = 12;
    public static final int TYPE_NUMBER_DECIMAL = 13;
    public static final int TYPE_STEPPER_INT = 22;
    public static final int TYPE_STEPPER_DECIMAL = 23;
    public static final int TYPE_PHONE = 14;
    public static final int TYPE_MAIL = 15;
    public static final int TYPE_BOOLEAN = 16;
    public static final int TYPE_VALUES_LIST = 17;
    public static final int TYPE_SEARCHABLE_VALUES_LIST = 20;
    public static final int TYPE_DATE = 18;
    public static final int TYPE_TEXT_UPPER_CASE = 19;
    public static final int TYPE_TEXT_UPPER_CASE_SINGLE_LINE = 24;
    public static final int TYPE_TEXT_MULTI_LINE = 25;
    public static final int TYPE_AUTO_COMPLETE_TEXT = 26;
    public static final int TYPE_AUTO_COMPLETE_NUMBER = 27;
    public static final int TYPE_AUTO_COMPLETE_DATE = 28;

    public static final int TYPE_TEXT_DIVISION = 101;
    public static final int TYPE_BUTTON = 102;
    public static final int TYPE_FILE = 103;
    public static final int TYPE_BUTTON_TOGGLE_GROUP = 104;
    public static final int TYPE_LINE_DIVISION = 105;
    public static final int TYPE_SEPARATOR = 106;

    // Field structure
    public String fieldName;
    /**
     * Raw text of the field. For value-list fields it holds the selected key, for steppers the
     * number as a string, and for dates the edit or display text. getPostValue falls back to it
     * only when fieldKeyValue is null.
     */
    protected String fieldValue;
    /**
     * When set, this pair takes precedence over fieldValue: its key is what gets posted for plain
     * types, and its value is what gets posted for decimal types and what gets displayed.
     */
    private KeyValueObject fieldKeyValue;
    public int inputType;
    /**
     * Not filled by the builder; it stays null until setTextWatcher is called on the built field.
     */
    private TextWatcher textWatcher;
    public String helperText;
    public List<KeyValueObject> fieldValuesList;
    public boolean editable;
    /**
     * -1 means not configured; getNumberOfDecimal and the stepper methods then use
     * DEFAULT_NUMBER_OF_DECIMAL instead.
     */
    public int numberOfDecimal;
    public boolean checked;
    /**
     * Increment used by plusStepper and minusStepper. A value of -1 turns both into no-ops, and
     * the builder default of 0 leaves a valid number unchanged.
     */
    public float step;
    public Date dateTime;
    public boolean couldBeScan;
    public List<KeyValueObject> availableValues;

    /**
     * -1 is the default both here and in the builder, and it stays -1 unless setEndButtonIconId is
     * called.
     */
    private int endButtonIconId=-1;

    public KeyValueObject getFieldKeyValue() {
        return fieldKeyValue;
    }

    public Date getDateTime() {
        return dateTime;
    }

    /**
     * The builder clamps this to zero or more, so a built field never holds a negative limit.
     */
    public int maxLenght;

    public enum DynamicFormFieldImeOptionsEnum{
        IME_OPTIONS_GO,IME_OPTIONS_SEARCH,IME_OPTIONS_SEND
    }

    public DynamicFormFieldImeOptionsEnum imeOptionsEnum;

    /**
     * Used when a non-editable date field is built, to turn the incoming date into localized
     * display text.
     */
    public static final DateTimeUtils.DateTimeUtilsFormat DEFAULT_DISPLAYED_DATE_FORMAT =
            DateTimeUtils.DateTimeUtilsFormat.WITH_DAY_SMALL_YEAR_FULL_MONTH;

    // Decimal number structure config
    public static final int DEFAULT_NUMBER_OF_DECIMAL = 1;

    public static final String BOOLEAN_STRING_VALUE_TRUE = "A";
    public static final String BOOLEAN_STRING_VALUE_FALSE = "I";

    public String getFieldIdValue() {
        return fieldIdValue;
    }

    /**
     * Identifier of the field, separate from fieldName, which toDynamicInformation uses as the key
     * instead.
     */
    private String fieldIdValue;

    /**
     * Use {@link DynamicFormFieldBuilder} Factory
     */
    public DynamicFormField(int inputType, String fieldIdValue, String fieldName) {
        this.inputType = inputType;
        this.fieldIdValue = fieldIdValue;
        this.fieldName = fieldName;
    }

    /**
     * Gson serializes every non-static, non-transient field by reflection, including the private
     * ones, so adding a field to this class changes the JSON output.
     */
    public static String toJson(List<DynamicFormField> dynamicFormFields) {
        Gson gson = new Gson();
        return gson.toJson(dynamicFormFields);
    }

    /**
     * Returns true only for the two value-list types with a non-null list longer than the device
     * bound; a null list or any other type gives false.
     */
    public boolean isMustBeSearchableField(boolean isTablette) {
        if (isValueListType(this.inputType)) {
            if (fieldValuesList != null) {
                // The comparison is strict, so a list with exactly the bound number of items still
                // returns false.
                int bound = isTablette ?  ModuleConstants.MAX_AUTO_COMPLETE_FIELD_ITEM_TABLET : ModuleConstants.MAX_AUTO_COMPLETE_FIELD_ITEM;
                return (fieldValuesList.size() > bound);
            }
        }
        return false;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public void setFieldKeyValue(KeyValueObject fieldKeyValue) {
        this.fieldKeyValue = fieldKeyValue;
    }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Maps fields one to one and keeps their order; an empty input list gives an empty result.
     */
    public static List<DynamicInformation> toDynamicInformationsList(List<DynamicFormField> dynamicFormFields) {
        List<DynamicInformation> dynamicInformations = new ArrayList<>();
        for (DynamicFormField dynamicFormField : dynamicFormFields) {
            dynamicInformations.add(toDynamicInformation(dynamicFormField));
        }
        return dynamicInformations;
    }

    private static DynamicInformation toDynamicInformation(DynamicFormField dynamicFormField) {
        // The pair is built from fieldName and the raw fieldValue, so fieldKeyValue and the
        // formatting in getPostValue play no part here.
        return new DynamicInformation(new KeyValueObject(
                dynamicFormField.fieldName
                , dynamicFormField.fieldValue
        ), getTypeFromDynamicInformation(dynamicFormField));
    }

    // Maps the field type to the DynamicInformation type: 1 phone, 0 mail, -1 unknown
    private static int getTypeFromDynamicInformation(DynamicFormField dynamicFormField) {
        switch (dynamicFormField.inputType) {
            case TYPE_PHONE:
                return 1;
            case TYPE_MAIL:
                return 0;
            default:
                return -1;
        }
    }

    /**
     * Adds step to the numeric text value. When the current text is not a usable number, it
     * replaces it with the step itself, so a null or empty integer stepper with step 1 becomes
     * "1".
     */
    public void plusStepper() {
        if (this.step == -1) {
            return;
        }
        // For an integer stepper that holds a decimal, the value is first rounded to a whole
        // number. For example, "2.6" becomes "3", and with step 1 the result below is "4".
        if (this.inputType == TYPE_STEPPER_INT && !RegexUtils.INSTANCE.matchInteger(this.fieldValue)
                && RegexUtils.INSTANCE.matchDouble(this.fieldValue)) this.fieldValue = String.valueOf(Math.round(Float.parseFloat(this.fieldValue)));
        int fracDigits = this.numberOfDecimal == -1 ? DEFAULT_NUMBER_OF_DECIMAL : this.numberOfDecimal;
        // The add branch needs text that fits the stepper kind: matchInteger for integer steppers
        // and matchDouble for decimal ones. Anything else falls through to the reset branch.
        if ((this.inputType == TYPE_STEPPER_INT
                && RegexUtils.INSTANCE.matchInteger(this.fieldValue)) || (this.inputType == TYPE_STEPPER_DECIMAL
                && RegexUtils.INSTANCE.matchDouble(this.fieldValue))) {
            // For integer steppers the float step is rounded before adding, so a step of 0.4 adds
            // 0. Decimal steppers add the exact float and format the sum with fracDigits decimals
            // in Locale.US.
            this.fieldValue = this.inputType == TYPE_STEPPER_INT ? String.valueOf(Integer.parseInt(this.fieldValue) + Math.round(this.step))
                    : NumberUtils.printNoGroupingLocalizedFloat(Float.parseFloat(this.fieldValue) + this.step, fracDigits, Locale.US);
        } else {
            this.fieldValue = this.inputType == TYPE_STEPPER_INT ? String.valueOf(Math.round(this.step))
                    : NumberUtils.printNoGroupingLocalizedFloat(this.step, fracDigits, Locale.US);
        }
    }

    /**
     * Subtracts step, but never writes a negative result: "1" minus a step of 2 gives -1, so the
     * value stays "1". Unlike plusStepper, text that is not a number is left untouched rather than
     * reset.
     */
    public void minusStepper() {
        if (this.step == -1) {
            return;
        }
        // Same rounding as in plusStepper, so an integer stepper holding "2.6" becomes "3" before
        // the subtraction.
        if (this.inputType == TYPE_STEPPER_INT && !RegexUtils.INSTANCE.matchInteger(this.fieldValue)
                && RegexUtils.INSTANCE.matchDouble(this.fieldValue)) this.fieldValue = String.valueOf(Math.round(Float.parseFloat(this.fieldValue)));
        if ((this.inputType == TYPE_STEPPER_INT
                && RegexUtils.INSTANCE.matchInteger(this.fieldValue)) || (this.inputType == TYPE_STEPPER_DECIMAL
                && RegexUtils.INSTANCE.matchDouble(this.fieldValue))) {
            if (this.inputType == TYPE_STEPPER_INT) {
                int incrementedValue = Integer.parseInt(this.fieldValue) - Math.round(this.step);
                if (incrementedValue >= 0) this.fieldValue = String.valueOf(incrementedValue);
            }
            else {
                float incrementedValue = Float.parseFloat(this.fieldValue) - this.step;
                // The decimal result is written with the same decimal count as in plusStepper, so
                // 2.0 minus 0.5 with one decimal gives "1.5".
                if (incrementedValue >= 0) this.fieldValue = NumberUtils.printNoGroupingLocalizedFloat(incrementedValue,
                        this.numberOfDecimal == -1 ? DEFAULT_NUMBER_OF_DECIMAL : this.numberOfDecimal, Locale.US);
            }
        }
    }

    /**
     * Both overloads only pass their arguments on to DateTimeUtils.getToEditDateFormat. The
     * builder uses the string form to fill editable date fields.
     */
    public static String toEditDate(String date) {
        return DateTimeUtils.INSTANCE.getToEditDateFormat(date);
    }

    public static String toEditDate(int year, int month, int dayOfMonth) {
        return DateTimeUtils.INSTANCE.getToEditDateFormat(year, month, dayOfMonth);
    }

    /**
     * Turns text that passes matchDisplayDate into year, then month, then day digits, taken from a
     * day-first layout once the slashes are removed.
     */
    private static String fromEditDate(String date) {
        // The substrings below need at least eight characters after the slashes are removed.
        // Checking the pattern first means null or non-matching input returns an empty string
        // instead of throwing.
        if (date == null || !RegexUtils.INSTANCE.matchDisplayDate(date)) return "";
        String dateWithNoSlash = date.replace("/", "");
        String day = dateWithNoSlash.substring(0,2);
        String month = dateWithNoSlash.substring(2,4);
        String year = dateWithNoSlash.substring(4,8);
        return (year+month+day).trim();
    }

    /**
     * Picks the value to send for this field according to its type. Decimals are reformatted,
     * dates come from dateTime, and every other type sends the pair's key or the raw text.
     */
    public String getPostValue() {
        if (inputType == TYPE_NUMBER_DECIMAL || inputType == TYPE_STEPPER_DECIMAL) {
            // Decimal types read the pair's value rather than its key, because the number itself
            // is what gets reformatted.
            String decimalFieldValue = this.fieldKeyValue != null ? this.fieldKeyValue.getValue() : this.fieldValue;
            String decimalPostValue;
            if (decimalFieldValue != null) {
                try {
                    // Float.valueOf throws on text such as "3,5" or "abc". The catch below logs
                    // the error and returns null, so callers must handle a null post value.
                    decimalPostValue = NumberUtils.printNoGroupingLocalizedFloat(Float.valueOf(decimalFieldValue), getNumberOfDecimal(), Locale.US);
                } catch (Exception e) {
                    Timber.e(e,"CGDLOG_");
                    decimalPostValue = null;
                }
            }
            else decimalPostValue = null;
            return decimalPostValue;
        } else if (inputType == TYPE_DATE || inputType == TYPE_AUTO_COMPLETE_DATE) {
            // Dates are taken from dateTime and not from fieldValue, so text typed into the field
            // is only posted once dateTime has been updated to match.
            return DateTimeUtils.INSTANCE.getFormatDateFromDate(this.dateTime);
        } else {
            // For value-list fields built with setFieldValue(key, list), the key is posted whether
            // or not it was found in the list.
            return this.fieldKeyValue != null ? this.fieldKeyValue.getKey() : this.fieldValue;
        }
    }

    public boolean displayValuesKey;

    /**
     * Gives the same result as getDisplayValue: the formatted pair when present, otherwise the raw
     * text, which may be null.
     */
    public String printValuesFieldValue() {
        return this.fieldKeyValue != null ? printKeyValueObject(this.fieldKeyValue) : this.fieldValue;
    }

    /**
     * With displayValuesKey set, both the value and the key are passed to
     * StringUtils.printValueWithParenthesisCode. Otherwise only the value is returned.
     */
    public String printKeyValueObject(KeyValueObject keyValueObject) {
        if(displayValuesKey){
            return StringUtils.INSTANCE.printValueWithParenthesisCode(keyValueObject.getValue(),keyValueObject.getKey());
        }
        return keyValueObject.getValue();
    }

    public String getDisplayValue() {
        return this.fieldKeyValue != null ? printKeyValueObject(this.fieldKeyValue) : this.fieldValue;
    }

    public int getEndButtonIconId() {
        return endButtonIconId;
    }

    /**
     * Resolves the -1 sentinel to DEFAULT_NUMBER_OF_DECIMAL, so an unconfigured decimal field
     * posts one fractional digit.
     */
    public int getNumberOfDecimal() {
        return numberOfDecimal == -1 ? DEFAULT_NUMBER_OF_DECIMAL : numberOfDecimal;
    }

    public static boolean isAutoCompleteType(int dynamicType) {
        return dynamicType == TYPE_AUTO_COMPLETE_TEXT
                || dynamicType == TYPE_AUTO_COMPLETE_NUMBER
                || dynamicType == TYPE_AUTO_COMPLETE_DATE;
    }

    /**
     * The steppers, value lists and auto-complete types are not in this set, even though several
     * of them also appear in isSingleLineField.
     */
    public static boolean isEditType(int dynamicType) {
        return dynamicType == TYPE_TEXT
                || dynamicType == TYPE_TEXT_SINGLE_LINE
                || dynamicType == TYPE_NUMBER
                || dynamicType == TYPE_NUMBER_DECIMAL
                || dynamicType == TYPE_DATE
                || dynamicType == TYPE_MAIL
                || dynamicType == TYPE_PHONE
                || dynamicType == TYPE_TEXT_UPPER_CASE
                || dynamicType == TYPE_TEXT_UPPER_CASE_SINGLE_LINE
                || dynamicType == TYPE_TEXT_MULTI_LINE;
    }

    /**
     * TYPE_TEXT, TYPE_TEXT_UPPER_CASE and TYPE_TEXT_MULTI_LINE are left out, so only those text
     * kinds, along with non-input types, report false.
     */
    public static boolean isSingleLineField(int inputType) {
        return inputType == TYPE_DATE || inputType == TYPE_MAIL || inputType == TYPE_NUMBER || inputType == TYPE_NUMBER_DECIMAL
                || inputType == TYPE_PHONE || inputType == TYPE_TEXT_SINGLE_LINE || inputType == TYPE_STEPPER_INT || inputType == TYPE_STEPPER_DECIMAL
                || inputType == TYPE_TEXT_UPPER_CASE_SINGLE_LINE || inputType == TYPE_AUTO_COMPLETE_DATE || inputType == TYPE_AUTO_COMPLETE_NUMBER
                || inputType == TYPE_AUTO_COMPLETE_TEXT || inputType == TYPE_VALUES_LIST;
    }

    /**
     * Both list kinds count here; isMustBeSearchableField relies on this before it checks the list
     * size.
     */
    public static boolean isValueListType(int inputType) {
        return inputType == TYPE_VALUES_LIST || inputType == TYPE_SEARCHABLE_VALUES_LIST;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }


    /**
     * Holds the same settings as DynamicFormField with their defaults. Factories preset the
     * type-specific parts, setters return this so calls can be chained, and build() copies the
     * current state into a new field.
     */
    public static class DynamicFormFieldBuilder {

        private int inputType;
        private String fieldIdValue;
        private String fieldName;
        private String fieldValue;
        private KeyValueObject fieldKeyValue;
        private String helperText;
        private List<KeyValueObject> fieldValuesList;
        /**
         * Fields are editable unless a factory or setEditable says otherwise.
         */
        private boolean editable = true;
        /**
         * -1 carries through build() as the "not configured" sentinel that getNumberOfDecimal
         * resolves.
         */
        private int numberOfDecimal = -1;
        private boolean checked;
        /**
         * Defaults to 0 unless a factory or setStep changes it.
         */
        private float step;
        private Date dateTime;
        private boolean couldBeScan;
        private List<KeyValueObject> availableValues;
        private int maxLenght;
        private DynamicFormFieldImeOptionsEnum imeOptionsEnum;
        private boolean displayValuesKey;
        private int endButtonIconId = -1;


        /**
         * Use {@link DynamicFormFieldBuilder} Factory
         */
        @Deprecated
        public DynamicFormFieldBuilder(int inputType) {
            // Leaves fieldIdValue and fieldName null, so getFieldIdValue on the built field
            // returns null.
            this.inputType = inputType;
        }

        /**
         * Use {@link DynamicFormFieldBuilder} Factory
         */
        public DynamicFormFieldBuilder(int inputType,
                                       String fieldIdValue,
                                       String fieldName) {
            this.inputType = inputType;
            this.fieldIdValue = fieldIdValue;
            this.fieldName = fieldName;
        }


        // =========================================================================================
        // Factories
        // =========================================================================================

        /**
         * Gets the auto complete text form field instance.
         *
         * @param fieldIdValue    the field id value
         * @param fieldName       the field name
         * @param availableValues the available values
         * @param editable        the editable
         * @return the {@link DynamicFormFieldBuilder}
         */
        public static DynamicFormFieldBuilder getAutoCompleteTextInstance(
                String fieldIdValue,
                String fieldName,
                List<KeyValueObject> availableValues,
                boolean editable) {
            // All three auto-complete factories differ only in the type code. Each stores
            // availableValues and the editable flag through setUpAutoCompleteBuilder.
            DynamicFormFieldBuilder dynamicFormFieldBuilder = new DynamicFormFieldBuilder(TYPE_AUTO_COMPLETE_TEXT, fieldIdValue, fieldName);
            dynamicFormFieldBuilder.setUpAutoCompleteBuilder(availableValues, editable);
            return dynamicFormFieldBuilder;
        }

        /**
         * Gets the auto complete date form field instance.
         *
         * @param fieldIdValue    the field id value
         * @param fieldName       the field name
         * @param availableValues the available values
         * @param editable        the editable
         * @return the {@link DynamicFormFieldBuilder}
         */
        public static DynamicFormFieldBuilder getAutoCompleteDateInstance(
                String fieldIdValue,
                String fieldName,
                List<KeyValueObject> availableValues,
                boolean editable) {
            DynamicFormFieldBuilder dynamicFormFieldBuilder = new DynamicFormFieldBuilder(TYPE_AUTO_COMPLETE_DATE, fieldIdValue, fieldName);
            dynamicFormFieldBuilder.setUpAutoCompleteBuilder(availableValues, editable);
            return dynamicFormFieldBuilder;
        }

        /**
         * Gets the auto complete number form field instance.
         *
         * @param fieldIdValue    the field id value
         * @param fieldName       the field name
         * @param availableValues the available values
         * @param editable        the editable
         * @return the {@link DynamicFormFieldBuilder}
         */
        public static DynamicFormFieldBuilder getAutoCompleteNumberInstance(
                String fieldIdValue,
                String fieldName,
                List<KeyValueObject> availableValues,
                boolean editable) {
            DynamicFormFieldBuilder dynamicFormFieldBuilder = new DynamicFormFieldBuilder(TYPE_AUTO_COMPLETE_NUMBER, fieldIdValue, fieldName);
            dynamicFormFieldBuilder.setUpAutoCompleteBuilder(availableValues, editable);
            return dynamicFormFieldBuilder;
        }

        /**
         * Gets a date form field instance.
         *
         * @param fieldIdValue the field id
         * @param fieldName    the field name
         * @param dateValue    the date value
         * @param editable     the editable
         * @return the {@link DynamicFormFieldBuilder}
         */
        public static DynamicFormFieldBuilder getDateInstance(String fieldIdValue,
                                                              String fieldName,
                                                              String dateValue,
                                                              boolean editable) {
            DynamicFormFieldBuilder dynamicFormFieldBuilder = new DynamicFormFieldBuilder(TYPE_DATE, fieldIdValue, fieldName);
            dynamicFormFieldBuilder.setEditable(editable);
            // setDateTime and setDateValue both run the matchFormatDate check on their own. A
            // non-matching dateValue leaves dateTime and fieldValue null, so getPostValue later
            // formats a null date.
            dynamicFormFieldBuilder.setDateTime(dateValue);
            // Editable fields get the edit text from toEditDate, while read-only fields get
            // localized text in DEFAULT_DISPLAYED_DATE_FORMAT.
            dynamicFormFieldBuilder.setDateValue(dateValue, editable);
            return dynamicFormFieldBuilder;
        }

        /**
         * Gets a today date form field instance.
         *
         * @param fieldIdValue the field id
         * @param fieldName    the field name
         * @param editable     the editable
         * @return the {@link DynamicFormFieldBuilder}
         */
        public static DynamicFormFieldBuilder getTodayDateInstance(String fieldIdValue,
                                                                   String fieldName,
                                                                   boolean editable) {
            DynamicFormFieldBuilder dynamicFormFieldBuilder = new DynamicFormFieldBuilder(TYPE_DATE, fieldIdValue, fieldName);
            // Same path as getDateInstance, with the current day from DateTimeUtils as the input
            // string.
            String dateValue = DateTimeUtils.INSTANCE.getDateOfDay();
            dynamicFormFieldBuilder.setEditable(editable);
            dynamicFormFieldBuilder.setDateTime(dateValue);
            dynamicFormFieldBuilder.setDateValue(dateValue, editable);
            return dynamicFormFieldBuilder;
        }

        /**
         * Gets a stepper decimal form field instance.
         *
         * @param fieldIdValue   the field id
         * @param fieldName    the field name
         * @param step         the step
         * @return the {@link DynamicFormFieldBuilder}
         */
        @Deprecated
        public static DynamicFormFieldBuilder getStepperDecimalInstance(String fieldIdValue,
                                                              String fieldName,
                                                              float step) {
            // Only the type and step are set. numberOfDecimal stays -1, so results carry
            // DEFAULT_NUMBER_OF_DECIMAL decimals unless setNumberOfDecimal is chained.
            DynamicFormFieldBuilder dynamicFormFieldBuilder = new DynamicFormFieldBuilder(TYPE_STEPPER_DECIMAL, fieldIdValue, fieldName);
            dynamicFormFieldBuilder.setStep(step);
            return dynamicFormFieldBuilder;
        }

        /**
         * Gets a list of values form field instance.
         *
         * @param fieldIdValue     the field id
         * @param fieldName      the field name
         * @param fieldValuesList the values list
         * @param editable       the editable
         * @param displayKey       the display key
         * @return the {@link DynamicFormFieldBuilder}
         */
        public static DynamicFormFieldBuilder getValuesListInstance(String fieldIdValue,String fieldName,
                                                                    List<KeyValueObject> fieldValuesList,
                                                                    boolean editable,
                                                                    boolean displayKey) {
            // No selection is made here; chain setFieldValue(key, list) to preselect an entry and
            // build the matching pair.
            DynamicFormFieldBuilder dynamicFormFieldBuilder = new DynamicFormFieldBuilder(TYPE_VALUES_LIST, fieldIdValue, fieldName);
            dynamicFormFieldBuilder.fieldValuesList = fieldValuesList;
            dynamicFormFieldBuilder.editable = editable;
            dynamicFormFieldBuilder.displayValuesKey = displayKey;
            return dynamicFormFieldBuilder;
        }

        /**
         * Gets a searchable list of values form field instance.
         *
         * @param fieldId          the field id
         * @param fieldName        the field name
         * @param fieldValuesList  the values list
         * @param editable         the editable
         * @return the {@link DynamicFormFieldBuilder}
         */
        public static DynamicFormFieldBuilder getSearchableValuesListInstance(String fieldId,String fieldName,
                                                                              List<KeyValueObject> fieldValuesList,
                                                                              boolean editable) {
            // displayValuesKey is not set here, so it keeps its false default unless
            // setDisplayValuesKey is chained.
            DynamicFormFieldBuilder dynamicFormFieldBuilder = new DynamicFormFieldBuilder(TYPE_SEARCHABLE_VALUES_LIST, fieldId, fieldName);
            dynamicFormFieldBuilder.fieldValuesList = fieldValuesList;
            dynamicFormFieldBuilder.editable = editable;
            return dynamicFormFieldBuilder;
        }

        // =========================================================================================
        // Setter
        // =========================================================================================


        /**
         * @param availableValues which can be scan
         * @param editable        is editable
         */
        private void setUpAutoCompleteBuilder(List<KeyValueObject> availableValues, boolean editable) {
            this.availableValues = availableValues;
            this.editable = editable;
        }


        public DynamicFormFieldBuilder setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
            return this;
        }

        public DynamicFormFieldBuilder setDateValue(String dateValue, boolean editable) {
            // Only input that passes matchFormatDate overwrites fieldValue. Otherwise any value
            // set earlier is kept.
            if (RegexUtils.INSTANCE.matchFormatDate(dateValue)) {
                this.fieldValue = editable ? toEditDate(dateValue) : DateTimeUtils.INSTANCE.printDateToLocalFormat(dateValue, DEFAULT_DISPLAYED_DATE_FORMAT);
            }
            return this;
        }

        /**
         * Looks up the label for a key and stores both the pair and the raw key. The pair is only
         * created when the key and the value found for it are both non-empty.
         */
        public DynamicFormFieldBuilder setFieldValue(String fieldValueKey, List<KeyValueObject> fieldValuesList) {
            if (fieldValueKey != null && !"".equals(fieldValueKey)) {
                String value = KeyValueObject.Companion.getValueForKeyInList(fieldValuesList, fieldValueKey);
                if (value != null && !"".equals(value))
                    this.fieldKeyValue = new KeyValueObject(fieldValueKey, value);
            }
            // The raw key is stored even when it is null or was not found in the list.
            // getDisplayValue then shows the key itself, because fieldKeyValue stays null in that
            // case.
            this.fieldValue = fieldValueKey;
            return this;
        }

        public DynamicFormFieldBuilder setFieldKeyValue(KeyValueObject fieldValue) {
            this.fieldKeyValue = fieldValue;
            return this;
        }

        public DynamicFormFieldBuilder setHelperText(String helperText) {
            this.helperText = helperText;
            return this;
        }

        public DynamicFormFieldBuilder setFieldValuesList(List<KeyValueObject> fieldValuesList) {
            this.fieldValuesList = fieldValuesList;
            return this;
        }

        public DynamicFormFieldBuilder setEditable(boolean editable) {
            this.editable = editable;
            return this;
        }

        public DynamicFormFieldBuilder setNumberOfDecimal(int numberOfDecimal) {
            this.numberOfDecimal = numberOfDecimal;
            return this;
        }

        public DynamicFormFieldBuilder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public DynamicFormFieldBuilder setDateTime(String dateTimeStr) {
            // Dates that fail matchFormatDate are ignored silently, leaving any earlier dateTime
            // in place.
            if (RegexUtils.INSTANCE.matchFormatDate(dateTimeStr)) {
                this.dateTime = DateTimeUtils.INSTANCE.stringToDate(dateTimeStr);
            }
            return this;
        }

        public DynamicFormFieldBuilder setStep(float step) {
            this.step = step;
            return this;
        }



        public DynamicFormFieldBuilder setCouldBeScan(boolean couldBeScan) {
            this.couldBeScan = couldBeScan;
            return this;
        }

        public DynamicFormFieldBuilder setAvailableValues(List<KeyValueObject> availableValues) {
            this.availableValues = availableValues;
            return this;
        }

        public DynamicFormFieldBuilder setMaxLenght(int maxLenght) {
            // Zero or negative input is stored as 0.
            this.maxLenght = maxLenght > 0 ? maxLenght : 0;
            return this;
        }

        public DynamicFormFieldBuilder setImeOptionsEnum(DynamicFormFieldImeOptionsEnum imeOptionsEnum) {
            this.imeOptionsEnum = imeOptionsEnum;
            return this;
        }

        public DynamicFormFieldBuilder setDisplayValuesKey(boolean displayValuesKey) {
            this.displayValuesKey = displayValuesKey;
            return this;
        }

        public DynamicFormFieldBuilder setEndButtonIconId(int endButtonIconId) {
            this.endButtonIconId = endButtonIconId;
            return this;
        }




        // =========================================================================================
        // Build
        // =========================================================================================

        public DynamicFormField build() {
            // Each call creates a new field from the builder's current state, so one builder can
            // produce several fields. The lists and pair objects are shared by reference between
            // the builder and every field it builds, not copied.
            DynamicFormField field = new DynamicFormField(this.inputType,this.fieldIdValue,this.fieldName);
            field.fieldValue = this.fieldValue;
            field.fieldKeyValue = this.fieldKeyValue;
            field.helperText = this.helperText;
            field.fieldValuesList = this.fieldValuesList;
            field.editable = this.editable;
            field.numberOfDecimal = this.numberOfDecimal;
            field.checked = this.checked;
            field.step = this.step;
            field.dateTime = this.dateTime;
            field.couldBeScan = this.couldBeScan;
            field.availableValues = this.availableValues;
            field.maxLenght = this.maxLenght;
            field.imeOptionsEnum = this.imeOptionsEnum;
            field.displayValuesKey = this.displayValuesKey;
            field.endButtonIconId = this.endButtonIconId;
            return field;
        }

    }

}
