package com.zenrarel.qualiacmodule.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.zenrarel.qualiacmodule.ModuleConstants
import com.zenrarel.qualiacmodule.R
import com.zenrarel.qualiacmodule.model.QlcDocument
import com.zenrarel.qualiacmodule.utils.PermissionUtils
import com.zenrarel.qualiacmodule.utils.QlcDocumentActivityUtils
import com.zenrarel.qualiacmodule.viewmodel.EntityDocumentViewModel
import io.realm.Realm
import java.io.File

/**
 * Base for fragments that let the user attach a document. It runs the whole flow: choose a source,
 * ask for the permission, start the picker, then save the result into the document being edited.
 */
abstract class CgdDocumentPickerUtilsFragment : DynamicFormFragment(), QlcSelectSourceBottomSheetFragment.OnSelectDocumentSourceListener {

    /**
     * [QlcSelectSourceBottomSheetFragment]
     * */
    protected var mSelectSourceBottomSheetFragment: QlcSelectSourceBottomSheetFragment? = null

    /**
     * VIEW-MODEL INITIALIZED IN onCreate
     */
    protected lateinit var entityDocumentViewModel: EntityDocumentViewModel

    /**
     * [Realm]
     */
    protected lateinit var realm: Realm

    /**
     * PLEASE OVERRIDE THIS METHOD TO PROVIDE DOCUMENTS ON WHICH DOCUMENTS DATA WILL BE LINKED
     *
     * @return the document data identifier
     */
    abstract fun getDocumentDataIdentifier(): String

    /**
     * PLEASE OVERRIDE THIS METHOD TO PROVIDE DOCUMENT ENTITY MANAGER
     * @return the document entity.
     */
    abstract fun getDocumentEntity(): String

    /**
     * PLEASE OVERRIDE THIS METHOD TO PROVIDE DOCUMENT MAINTENANCE TYPE
     *
     * @return the document maintenance type.
     */
    abstract fun getMaintenanceDocumentType(): String

    /**
     * PLEASE OVERRIDE THIS METHOD TO INFORM IF UPDATE AND DELETION IS ALLOWED WHEN DOCUMENTS ARE EDITED
     * @return [java.lang.Boolean] TRUE if the edit is allowed.
     */
    abstract fun isEditable(): Boolean

    /**
     * APPLICATION FILE PROVIDER
     * @return [String] of provider type
     */
    abstract fun getFileProvider(): String

    abstract fun onDocumentPicked(document: QlcDocument?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be assigned before setUpViewModel, because the factory receives it. It is
        // closed in onDestroy.
        realm = Realm.getDefaultInstance()
        setUpViewModel()
    }

    /**
     * SET THE VIEW-MODEL
     */
    private fun setUpViewModel() {
        // Every abstract getter is read here during onCreate. Subclasses must be able to answer
        // them before their views exist.
        val entityDocumentViewModelFactory =
            EntityDocumentViewModel.EntityDocumentViewModelFactory(
                realm,
                getDocumentDataIdentifier(),
                isEditable(),
                getDocumentEntity(),
                getFileProvider(),
                getMaintenanceDocumentType()
            )
        entityDocumentViewModel = ViewModelProvider(
            this,
            entityDocumentViewModelFactory
        ).get(EntityDocumentViewModel::class.java)

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission result is only stored here. It is acted on in onResume, once the fragment
        // is visible again.
        when (requestCode) {
            // CAMERA OR GALLERY PERMISSION REQUEST
            101, 105 -> {
                // RESULT FROM PERMISSION DIALOG
                entityDocumentViewModel.mPermissionReturningWithResult = true
                // Granted only if the array is non-empty and its first entry is
                // PERMISSION_GRANTED. An empty array, from an interrupted request, counts as
                // denied. Each request asks for a single permission, so only index 0 is checked.
                entityDocumentViewModel.mPermissionResultGranted = !(grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)

                // ON RETURN VIEW IS NOT VISIBLE
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // ON RETURNING FROM REQUEST PERMISSION
        if (entityDocumentViewModel.mPermissionReturningWithResult) {
            if (entityDocumentViewModel.mPermissionResultGranted) {
                // PERMISSION AUTHORIZATION HAS BEEN GRANTED
                this.onPostRequestPermissions()
            } else {
                // RESULT WAS DENIED BECAUSE PERMISSION AUTHORIZATION IS NEEDED
                PermissionUtils.showPermissionMessage(
                    requireActivity(),
                    getString(R.string.permission_authorization_from_parameter)
                )
            }
        }

        // Both flags are cleared on every resume, so a stored result is handled only once.
        entityDocumentViewModel.mPermissionReturningWithResult = false
        entityDocumentViewModel.mPermissionResultGranted = false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // If no document is being edited, nothing is saved. The result code below still decides
        // which callback fires.
        val qlcDocument: QlcDocument? = entityDocumentViewModel.currentEditedDocument

        if (qlcDocument != null) {

            // ON RESULT FOR GETTING THE FILE DATA
            val onResultSuccess = QlcDocumentActivityUtils.onActivityResultPickDocument(
                resultCode,
                requestCode,
                qlcDocument,
                requireActivity(),
                data,
                entityDocumentViewModel.fileProvider
            )

            if (onResultSuccess) {

                // SAVE THE DOCUMENT WITH ALL UPDATED VALUES
                // The state change and the write happen in one transaction, on the fragment's
                // instance.
                realm.executeTransaction { realm ->
                    qlcDocument.state = QlcDocument.STATE_TO_UPLOAD
                    realm.insertOrUpdate(qlcDocument)
                }
            }
        }

        // TREATING THE RESULT IF IT'S OK OR NOT
        if (resultCode == Activity.RESULT_OK) {
            // On RESULT_OK, only the picker codes 8998 and 8999 trigger a callback. Any result
            // other than RESULT_OK calls onDocumentPicked(null), whatever the request code.
            when (requestCode) {
                // CAMERA OR GALLERY PICK REQUEST
                ModuleConstants.REQUEST_CODE_CAPTURE_PICTURE, ModuleConstants.REQUEST_CODE_FROM_GALLERY -> {

                    // ON PICKING DOCUMENT SUCCESS
                    // NOTIFY
                    onDocumentPicked(qlcDocument)
                }
            }
        } else {
            // ON PICKING ERROR
            // NOTIFY
            onDocumentPicked(null)
        }

    }

    /**
     * EVENT FOR CLICKING ON ADD BUTTON :
     * - FROM GALLERY
     * - FROM CAMERA
     */
    protected fun pickDocument() {
        mSelectSourceBottomSheetFragment =
            QlcDocumentActivityUtils.createSelectSourceBottomSheetFragment(this)
        mSelectSourceBottomSheetFragment!!.show(
            parentFragmentManager,
            "select_source"
        )
    }

    /**
     * CLOSE [QlcSelectSourceBottomSheetFragment]
     */
    private fun dismissBottomSheetFragment() {
        mSelectSourceBottomSheetFragment?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Closes the source sheet whenever the fragment pauses, for example when a permission
        // dialog or the picker opens.
        if (mSelectSourceBottomSheetFragment != null)
            dismissBottomSheetFragment()
    }

    override fun onSelectSourceCamera() {
        // clickCapturePicture sets mIsCapturePicture before any permission request. The later
        // onPostRequestPermissions reads it to choose the picker.
        clickCapturePicture()
        dismissBottomSheetFragment()
    }

    override fun onSelectSourceGallery() {
        clickSelectDocumentFromGallery()
        dismissBottomSheetFragment()
    }

    override fun onSelectSourceCancel() {
        dismissBottomSheetFragment()
    }

    /**
     * SELECT PICTURE FROM GALLERY IF PERMISSIONS ARE GRANTED
     */
    protected fun clickSelectDocumentFromGallery() {
        entityDocumentViewModel.mIsCapturePicture = false
        // A false return is taken to mean the permission is already held, so the picker starts at
        // once. Code 105 must match the branch in onRequestPermissionsResult.
        if (!PermissionUtils.requestPermission(
                requireActivity(),
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                105,
                this
            )
        ) {
            this.onPostRequestPermissions()
        }
    }


    /**
     * CAPTURE PICTURE IF PERMISSIONS ARE GRANTED
     */
    protected fun clickCapturePicture() {
        entityDocumentViewModel.mIsCapturePicture = true
        // Same as the gallery path, but with code 101.
        if (!PermissionUtils.requestPermission(
                requireActivity(),
                arrayOf(Manifest.permission.CAMERA),
                101,
                this
            )
        ) {
            this.onPostRequestPermissions()
        }
    }


    /**
     * USED WHEN EITHER ALL PERMISSION ARE ACCEPTED
     * OR DUE TO PERMISSION CHECK HANDLING WE SHOULD REALLY
     * WAIT TWICE FOR THE GRANT RESULT
     */
    private fun onPostRequestPermissions() {
        // Camera capture calls startIntent(false), and the gallery calls startIntent(true).
        if (entityDocumentViewModel.mIsCapturePicture) {
            startIntent(false)
        } else {
            startIntent(true)
        }
    }


    /**
     * CREATE INTENT TO FETCH DOCUMENTS
     */
    fun startIntent(isFromGallery: Boolean) {
        //intent to pick picture on device.
        val packageName = requireActivity().applicationInfo.packageName
        // The view-model prepares the edited document and returns a path. That path becomes the
        // File handed to the picker intent.
        val documentPath =
            entityDocumentViewModel.prepareQlcDocumentBeforePicking(requireContext(), packageName, isFromGallery)
        val documentFile = File(documentPath)
        val intent = QlcDocumentActivityUtils.getIntentToPickDocument(
            requireContext(),
            documentFile,
            isFromGallery,
            entityDocumentViewModel.fileProvider
        )
        // If no intent can be built, nothing starts and onDocumentPicked is never called. Gallery
        // uses 8999 and camera uses 8998, matching onActivityResult.
        intent?.let {
            startActivityForResult(
                intent,
                if (isFromGallery) ModuleConstants.REQUEST_CODE_FROM_GALLERY else ModuleConstants.REQUEST_CODE_CAPTURE_PICTURE
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }
}
