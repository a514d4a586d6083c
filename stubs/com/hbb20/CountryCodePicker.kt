// Stand-in for com.hbb20's CountryCodePicker, served only as an AAR whose androidx dependencies are
// not: a view showing the selected dial code; a tap picks a region from a list. The phone rules are
// libphonenumber's.
package com.hbb20

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * A TextView here, whereas the library's picker is a RelativeLayout with its own child views.
 */
class CountryCodePicker(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun interface OnCountryChangeListener {
        fun onCountrySelected()
    }

    fun interface PhoneNumberValidityChangeListener {
        fun onValidityChanged(isValidNumber: Boolean)
    }

    private val phoneUtil = PhoneNumberUtil.getInstance()
    private val defaultRegion: String = resources.configuration.locales[0].country
    private var region = defaultRegion
    private var numberEditText: EditText? = null
    private var numberValid = false
    private var countryChangeListener: OnCountryChangeListener? = null
    private var validityChangeListener: PhoneNumberValidityChangeListener? = null

    /** Dial code of the device locale's region, without "+". */
    val defaultCountryCode: String get() = dialCode(defaultRegion)

    /** Dial code of the region picked last, without "+". */
    val selectedCountryCode: String get() = dialCode(region)

    init {
        text = "+$selectedCountryCode"
        setOnClickListener { pickRegion() }
    }

    fun setOnCountryChangeListener(listener: OnCountryChangeListener) {
        countryChangeListener = listener
    }

    fun setPhoneNumberValidityChangeListener(listener: PhoneNumberValidityChangeListener) {
        validityChangeListener = listener
    }

    fun registerCarrierNumberEditText(editText: EditText) {
        numberEditText = editText
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = checkValidity()
        })
    }

    private fun pickRegion() {
        // A plain list, unlike the library's picker dialog, which by default offers a search box.
        val regions = phoneUtil.supportedRegions.sortedBy { Locale("", it).displayCountry }
        val names = regions.map { "${Locale("", it).displayCountry} (+${dialCode(it)})" }
        AlertDialog.Builder(context)
            .setItems(names.toTypedArray()) { _, which ->
                region = regions[which]
                text = "+$selectedCountryCode"
                countryChangeListener?.onCountrySelected()
                checkValidity()
            }
            .show()
    }

    private fun checkValidity() {
        val valid = try {
            val number = phoneUtil.parse(numberEditText?.text.toString(), region)
            phoneUtil.isValidNumberForRegion(number, region)
        } catch (e: NumberParseException) {
            false
        }
        if (valid != numberValid) {
            numberValid = valid
            validityChangeListener?.onValidityChanged(valid)
        }
    }

    private fun dialCode(region: String) = phoneUtil.getCountryCodeForRegion(region).toString()
}
