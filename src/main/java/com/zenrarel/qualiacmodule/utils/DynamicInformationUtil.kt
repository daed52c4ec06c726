package com.zenrarel.qualiacmodule.utils

import android.app.Activity
import android.text.TextUtils
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.databinding.DynamicInformationsLayoutVerticalBinding
import com.zenrarel.qualiacmodule.model.DynamicInformation

object DynamicInformationUtil {

    /**
     * A block with one line per information, its label (key) over its value, laid out with the
     * given LinearLayout orientation. A phone (type 1) or mail (type 0) value is a link that dials
     * or writes. remainingLines[0] is how many lines may still be shown, shared by the blocks of a
     * screen: each line shown takes one and the block stops at 0. With hideEmptyValues an
     * information without value is left out; with singleLineValues a long value is cut on one
     * line; onInformationClick, when given, gets the information of a tapped line.
     */
    fun getDynamicInformationLayout(
        activity: Activity,
        inflater: LayoutInflater,
        container: ViewGroup?,
        informations: List<DynamicInformation>,
        orientation: Int,
        remainingLines: IntArray,
        hideEmptyValues: Boolean,
        singleLineValues: Boolean,
        onInformationClick: ((DynamicInformation) -> Unit)?
    ): View {
        val block = DynamicInformationsLayoutVerticalBinding.inflate(inflater, container, false).root as LinearLayout
        block.orientation = orientation
        for (information in informations) {
            val value = information.keyValueObject.value
            if (remainingLines[0] <= 0) break
            if (hideEmptyValues && value.isNullOrEmpty()) continue
            remainingLines[0]--

            val line = inflater.inflate(R.layout.dynamic_information_line, block, false)
            line.findViewById<TextView>(R.id.dynamic_information_label).text = information.keyValueObject.key
            line.findViewById<TextView>(R.id.dynamic_information_value).apply {
                text = value
                if (singleLineValues) {
                    isSingleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                }
                when (information.type) {
                    1 -> Linkify.addLinks(this, Linkify.PHONE_NUMBERS)
                    0 -> Linkify.addLinks(this, Linkify.EMAIL_ADDRESSES)
                }
            }
            onInformationClick?.let { click -> line.setOnClickListener { click(information) } }
            block.addView(line)
        }
        return block
    }
}
