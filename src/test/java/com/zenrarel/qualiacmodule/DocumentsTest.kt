/*
 * Drives the example documents screen end to end under Robolectric. Each test logs in to the
 * ServerRule, registers and starts ArticleDocumentsActivity, and waits until the one document the
 * server holds for ART100 is listed. Tests then act through the real views (add button, source
 * sheet, row click, overflow menu) and check that the list rows, the server's documents for
 * ITEM/ART100 and the QlcDocument rows in Realm agree. Background work is awaited with
 * server.waitFor, and sheet and permission UI are flushed by idling the main looper.
 */
package com.zenrarel.qualiacmodule

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenrarel.qualiacmodule.fragment.QlcSelectSourceBottomSheetFragment
import com.zenrarel.qualiacmodule.model.QlcDocument
import com.zenrarel.qualiacmodule.pojo.foundations.DocumentReferencingPojo
import com.zenrarel.qualiacmodule.qualiacbarcodereader.PictureCamera
import com.zenrarel.qualiacmodule.services.ServiceManager
import com.zenrarel.sir.departmentallocations.ServerRule
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The documents list (L4) of the example caller, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {

    @get:Rule val server = ServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<ArticleDocumentsActivity>
    /**
     * activity and list are getters, so after controller.recreate() they point at the new activity
     * and its RecyclerView.
     */
    private val activity get() = controller.get()
    private val list get() = activity.findViewById<RecyclerView>(R.id.documents_recycler)

    @Before
    fun openTheList() {
        // FileProvider keeps each authority's folders in a static cache; each test has its own data folder.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // Done before the activity is built, since setup() takes it through create, start and
        // resume in one call.
        server.logIn()
        // Registers the activity from the test sources with Robolectric's package manager so it
        // can be started as if it were declared.
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = ArticleDocumentsActivity::class.java.name
            packageName = app.packageName
        })
        controller = Robolectric.buildActivity(ArticleDocumentsActivity::class.java).setup()
        // One row is the baseline for every test: the server holds ART100-notice.txt for this
        // record.
        server.waitFor { list.adapter!!.itemCount == 1 }
    }

    /**
     * Titles come from attached child views, so only rows laid out on screen are counted.
     */
    private fun titles() = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.three_line_list_item_title).text.toString()
    }

    /**
     * Queries the server directly for ITEM/ART100, bypassing the UI. blockingFirst waits for the
     * reply, and the !! operators make a missing response or body fail the test.
     */
    private fun serverFiles() = ServiceManager.getQlcFoundationsService(app, "test")
        .documentsReferencingSearch(DocumentReferencingPojo().apply { identifier = "ITEM"; documentData = "ART100" })
        .blockingFirst().response()!!.body()!!.payload.map { it.fileName }

    /**
     * Every QlcDocument row in the default Realm, whatever its entity.
     */
    private fun stored() = Realm.getDefaultInstance().where(QlcDocument::class.java).findAll()

    /** Add, then the source in the sheet. */
    private fun pick(sourceId: Int) {
        activity.findViewById<View>(R.id.documents_btn_add).performClick()
        // Idling runs the sheet's show transaction, so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("select_source") as QlcSelectSourceBottomSheetFragment
        sheet.requireView().findViewById<View>(sourceId).performClick()
        // This second idle runs whatever the source click posts, such as the permission request or
        // the picker launch.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theListShowsTheEntitysDocuments() {
        assertEquals(listOf("ART100-notice.txt"), titles())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.qlc_empty_view_root_id).visibility)
    }

    @Test
    fun aRecreatedListLeavesNoRealmOpen() {
        // Recreating must close the old screen's Realm instances. The count on this thread is the
        // same after recreate as before, and after destroy none is left open.
        val config = Realm.getDefaultConfiguration()
        val open = Realm.getLocalInstanceCount(config)
        controller.recreate()
        assertEquals(listOf("ART100-notice.txt"), titles())
        assertEquals(open, Realm.getLocalInstanceCount(config))
        controller.pause().stop().destroy()
        assertEquals(0, Realm.getLocalInstanceCount(config))
    }

    @Test
    fun aGalleryFileIsUploadedAndListed() {
        // The permission is granted first, so picking goes straight to the picker instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        pick(R.id.select_source_gallery)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val file = File(app.cacheDir, "delivery-note.txt").apply { writeText("12 boxes delivered") }
        // Returns a file Uri as the picker's result, the way an ACTION_GET_CONTENT answer would
        // arrive.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        // The wait ends once Realm holds the new file with a documentAccessToken. The new file is
        // then expected after the notice in both the server order and the list order.
        server.waitFor { stored().any { it.fileName == "delivery-note.txt" && it.documentAccessToken != null } }
        assertEquals(listOf("ART100-notice.txt", "delivery-note.txt"), serverFiles())
        assertEquals(listOf("ART100-notice.txt", "delivery-note.txt"), titles())
    }

    @Test
    fun aCameraPictureIsUploaded() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        pick(R.id.select_source_camera)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        val taken = PictureCamera.takePicture(app, request.intent, "a photo of the shelf".toByteArray())
        shadowOf(activity).receiveResult(request.intent, taken, null)

        // The picture is recognised only by its image/jpeg content type, since the test does not
        // know its file name. The counts then go from one to two.
        server.waitFor { stored().any { it.contentType == "image/jpeg" && it.documentAccessToken != null } }
        assertEquals(2, serverFiles().count())
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun openingADocumentDownloadsItForTheViewer() {
        // Clicking the first row starts a download. The viewer Intent appears only once the
        // download finishes, hence polling nextStartedActivity inside the wait.
        list.getChildAt(0).performClick()
        var viewer: Intent? = null
        server.waitFor { viewer = shadowOf(activity).nextStartedActivity; viewer != null }

        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        // The Uri is read back through the content resolver and must hold the notice's exact text,
        // including the trailing newline.
        assertEquals("Keep dry. Single use only.\n", app.contentResolver.openInputStream(viewer!!.data!!)!!.reader().readText())
    }

    @Test
    fun deletingADocumentRemovesItFromTheServerAndTheList() {
        list.getChildAt(0).findViewById<View>(R.id.three_line_list_item_button_more).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Item 0 of the row's overflow menu is taken as delete; the click goes straight to the
        // listener rather than through a shown menu view.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))

        // Deleting the only document empties both the server and the list, and the empty view then
        // shows.
        server.waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(emptyList<String>(), serverFiles())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.qlc_empty_view_root_id).visibility)
    }

    @Test
    fun aDeniedCameraPermissionPicksNothing() {
        // No permission is granted here, so picking the camera asks for CAMERA instead of opening
        // the camera.
        pick(R.id.select_source_camera)
        val permission = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), permission.requestedPermissions.toList())
        // This takes the started permission activity off the queue, so the null check further down
        // sees only what the denial starts.
        shadowOf(activity).nextStartedActivityForResult // the permission dialog
        // Pause and resume bracket the result, as they would around a real permission dialog.
        controller.pause()
        activity.onRequestPermissionsResult(permission.requestCode, permission.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(app.getString(R.string.permission_authorization_from_parameter), ShadowToast.getTextOfLatestToast())
        // Realm still holds only the server's notice: nothing was picked or uploaded.
        assertEquals(1, stored().size)
    }
}
