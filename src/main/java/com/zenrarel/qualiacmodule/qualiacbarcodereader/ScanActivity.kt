package com.zenrarel.qualiacmodule.qualiacbarcodereader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenrarel.qualiacmodule.R

/**
 * Reads one barcode with the camera and answers RESULT_OK with the text in the extra
 * barcodeObject. Back closes it with RESULT_CANCELED and no extra. The hint names what is scanned.
 */
class ScanActivity : AppCompatActivity(), BarcodeCamera.OnBarcodeReadListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hint = intent.getStringExtra(KEY_EXTRA_HINT) ?: ""
        title = hint
        val message = TextView(this)
        message.gravity = Gravity.CENTER
        message.text = getString(R.string.scan_hold_label, hint)
        setContentView(message)
    }

    // The camera runs only while the screen is in front.
    override fun onResume() {
        super.onResume()
        BarcodeCamera.start(this)
    }

    override fun onPause() {
        BarcodeCamera.stop(this)
        super.onPause()
    }

    // One read per screen: the camera stops before the screen closes with the code.
    override fun onBarcodeRead(code: String) {
        BarcodeCamera.stop(this)
        runOnUiThread {
            setResult(RESULT_OK, Intent().putExtra(barcodeObject, code))
            finish()
        }
    }

    companion object {
        private const val KEY_EXTRA_HINT = "KEY_EXTRA_HINT"

        // Not const: Java callers read it through Companion.getBarcodeObject().
        val barcodeObject = "KEY_EXTRA_BARCODE_OBJECT"

        fun getIntent(context: Context, hint: String): Intent =
            Intent(context, ScanActivity::class.java).putExtra(KEY_EXTRA_HINT, hint)
    }
}
