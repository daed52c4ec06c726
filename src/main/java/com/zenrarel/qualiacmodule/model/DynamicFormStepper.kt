package com.zenrarel.qualiacmodule.model

import com.zenrarel.qualiacmodule.utils.NumberUtils
import com.zenrarel.qualiacmodule.utils.RegexUtils
import java.util.Locale
import kotlin.math.roundToInt

// Input type 22 is the integer stepper, 23 the decimal stepper
class DynamicFormStepper(
    id: String,
    name: String,
    forInteger: Boolean,
    _step: Double? = 1.0,
    _numberOfDecimals: Int? = -1,
    val canBeNegative: Boolean? = false,
    val min: Double? = if(canBeNegative == true) Double.NEGATIVE_INFINITY else 0.0,
    val max: Double? = Double.MAX_VALUE
) : DynamicFormField(
    if (forInteger) DynamicFormField.TYPE_STEPPER_INT else DynamicFormField.TYPE_STEPPER_DECIMAL,
    id, name
) {

    init {
        // A null step falls back to 1.
        this.step = _step?.toFloat() ?: 1f
        // Integer steppers always use 0 decimals; -1 means the count was not given.
        numberOfDecimal = if (forInteger) 0 else _numberOfDecimals ?: -1
    }

    override fun plusStepper() {
        // a step of -1 makes the buttons do nothing
        if (step == (-1).toFloat()) {
            return
        }

        // an integer stepper holding a decimal value gets it rounded to the nearest integer
        if (inputType == TYPE_STEPPER_INT && !RegexUtils.matchInteger(fieldValue) && RegexUtils.matchDouble(
                fieldValue
            )
        ) {
            fieldValue = fieldValue!!.toFloat().roundToInt().toString()
        }
        // An unset decimal count formats with one decimal.
        val decimals = if (numberOfDecimal != -1) numberOfDecimal else DEFAULT_NUMBER_OF_DECIMAL

        if (inputType == TYPE_STEPPER_INT && RegexUtils.matchInteger(fieldValue) || inputType == TYPE_STEPPER_DECIMAL && RegexUtils.matchDouble(
                fieldValue
            )
        ) {

            if (inputType == TYPE_STEPPER_INT) {
                // The step is rounded for integers, e.g. a step of 2.4 adds 2.
                attemptPlusInt(fieldValue!!.toInt() + step.roundToInt())
            } else {
                attemptPlusDecimal(fieldValue!!.toFloat() + step, decimals)
            }
        } else {
            // An empty or non-numeric value is set to the step itself, e.g. a step of 0.5 with 1
            // decimal gives "0.5".
            fieldValue = if (inputType == TYPE_STEPPER_INT) {
                step.roundToInt().toString()
            } else {
                // Locale.US keeps a dot as the decimal separator.
                NumberUtils.printNoGroupingLocalizedFloat(step, decimals, Locale.US)
            }
        }
    }

    /**
     * Attempt to plus the field by old value + step, if it surpasses max then just don't plus.
     * @param newValue old value + step
     */
    private fun attemptPlusInt(newValue: Int) {
        if (max != null) {
            // Past max, the value is left unchanged rather than clamped.
            if (newValue > max) return
        }

        fieldValue = newValue.toString()
    }

    /**
     * Attempt to plus the field by old value + step, if it surpasses max then just don't plus.
     * @param newValue old value + step
     */
    private fun attemptPlusDecimal(newValue: Float, decimals: Int) {
        if (max != null) {
            if (newValue > max) return
        }

        fieldValue = NumberUtils.printNoGroupingLocalizedFloat(newValue, decimals, Locale.US)
    }

    override fun minusStepper() {
        // a step of -1 makes the buttons do nothing
        if (step == (-1).toFloat()) {
            return
        }

        // an integer stepper holding a decimal value gets it rounded to the nearest integer
        if (inputType == TYPE_STEPPER_INT && !RegexUtils.matchInteger(fieldValue) && RegexUtils.matchDouble(
                fieldValue
            )
        ) {
            fieldValue = fieldValue!!.toFloat().roundToInt().toString()
        }
        // An unset decimal count formats with one decimal, as in plus.
        val decimals = if (numberOfDecimal != -1) numberOfDecimal else DEFAULT_NUMBER_OF_DECIMAL

        // Unlike plus, minus leaves an empty or non-numeric value untouched.
        if (inputType == TYPE_STEPPER_INT && RegexUtils.matchInteger(fieldValue) || inputType == TYPE_STEPPER_DECIMAL && RegexUtils.matchDouble(
                fieldValue
            )
        ) {

            if (inputType == TYPE_STEPPER_INT) {
                attemptMinusInt(fieldValue!!.toInt() - step.roundToInt())
            } else {
                attemptMinusDecimal(fieldValue!!.toFloat() - step, decimals)
            }
        }
    }

    /**
     * Attempt to minus the field by old value - step, if it surpasses min then just don't minus.
     * @param newValue old value - step
     */
    private fun attemptMinusInt(newValue: Int) {
        // A negative result is refused unless canBeNegative, whatever min is. For example, 1 minus
        // a step of 2 stays 1 rather than clamping to 0.
        if (canBeNegative == true || newValue >= 0) {
            if (min != null) {
                if (newValue < min) return
            }

            fieldValue = newValue.toString()
        }
    }

    /**
     * Attempt to minus the field by old value - step, if it surpasses min then just don't minus.
     * @param newValue old value - step
     */
    private fun attemptMinusDecimal(newValue: Float, decimals: Int) {
        if (canBeNegative == true || !(newValue < 0f)) {
            if (min != null) {
                if (newValue < min) return
            }

            fieldValue = NumberUtils.printNoGroupingLocalizedFloat(newValue, decimals, Locale.US)
        }
    }

}
