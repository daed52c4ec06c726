/*
 * Inflates this module's layouts, menus and navigation graphs under Robolectric and checks what
 * their bindings display and write back. Each test inflates through the themed inflater, attaches
 * a view model or plain binding variables, and calls executePendingBindings so the binding
 * expressions run at once. It then asserts on the views. For two-way fields it sets text or a
 * switch and reads the value back from the model. View models that need a database get their Realm
 * from realm(). Qualified resources and graphs are inflated directly, the graphs with a navigator
 * provider built by hand.
 */
package com.zenrarel.sir.departmentallocations

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.zenrarel.qualiacmodule.databinding.ActivityLoginBinding
import com.zenrarel.qualiacmodule.databinding.QlcEmptyViewBinding
import com.zenrarel.qualiacmodule.holder.EmptyViewHolder
import com.zenrarel.qualiacmodule.holder.SectionWithButtonHolderBinding
import com.zenrarel.qualiacmodule.model.QlcDecimalNumber
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsSearchBody
import com.zenrarel.sir.departmentallocations.databinding.ActivityCreateArticleBinding
import com.zenrarel.sir.departmentallocations.databinding.ActivityDptAllocationDetailBinding
import com.zenrarel.sir.departmentallocations.databinding.FragmentArticlesListBinding
import com.zenrarel.sir.departmentallocations.databinding.FragmentEditArticleBinding
import com.zenrarel.sir.departmentallocations.databinding.FragmentSearchDepartmentAllocationsBinding
import com.zenrarel.sir.departmentallocations.model.SirArticle
import com.zenrarel.sir.departmentallocations.viewmodels.ArticleCreationViewModel
import com.zenrarel.sir.departmentallocations.viewmodels.ArticleEditionViewModel
import com.zenrarel.sir.departmentallocations.viewmodels.SearchDptAllocationFormViewModel
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The layouts as the bindings read them: views found by tag and id, variables shown, two-way fields
 * written back, qualified variants and navigation graphs. A plain Application: only resources are at stake.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingTest {

    /**
     * A getter, so every use reads the application Robolectric holds for the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Wraps the application in the app theme so views that read theme attributes can inflate. The
     * getter builds a new inflater on each access.
     */
    private val inflater get() = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_DepartmentAllocations))

    /**
     * Realm.init must run before a RealmConfiguration is built. The configuration named "layouts"
     * becomes the default, so getDefaultInstance opens that file. Each call opens a new instance.
     */
    private fun realm(): Realm {
        Realm.init(app)
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().name("layouts").build())
        return Realm.getDefaultInstance()
    }

    /**
     * Builds a fresh article on each call, so the edition test can add a stock quantity without
     * touching the one used for creation.
     */
    private fun article() = SirArticle().apply {
        code = "A100"; description = "Gloves"; unitDescription = "Box"; location = "L1"; dataEntryType = "Q"
    }

    @Test
    fun searchFormShowsItsViewModelAndWritesTheUserInputBack() {
        val binding = DataBindingUtil.inflate<FragmentSearchDepartmentAllocationsBinding>(
            inflater, R.layout.fragment_search_department_allocations, null, false)
        // With quantity false, the view is expected to show the quantity switch off and the
        // percent switch on.
        val viewModel = SearchDptAllocationFormViewModel(realm(), MutableLiveData()).apply { code = "DA1"; quantity = false }
        binding.searchViewModel = viewModel
        // Without this the views would still show layout defaults, because bindings are otherwise
        // applied on the next frame.
        binding.executePendingBindings()

        assertEquals("DA1", binding.mainEditDepartmentAllocationCode.text.toString())
        assertFalse(binding.mainSwitchQuantity.isChecked)
        assertTrue(binding.mainSwitchPercent.isChecked)
        // The test never sets a date, so the non-empty field proves the view model supplies a
        // value of its own.
        assertTrue(binding.mainEditDate.text!!.isNotEmpty())
        assertTrue(binding.searchDptAllocationButtonSearch.isEnabled)
        assertNotNull(binding.mainDepartmentAllocationSpinner.dynamicFormAutoCompleteTextView)
        // The code field's end icon is the one MainScreenTest taps to start a scan.
        assertTrue(binding.mainTextInputCode.isEndIconVisible)

        // The view-to-model direction: the text and checked changes reach the view model through
        // the inverse binding listeners. The following executePendingBindings recomputes dependent
        // expressions such as the button's enabled state.
        binding.mainEditLocation.setText("C1")
        binding.mainSwitchPercent.isChecked = false
        binding.mainSwitchKanban.isChecked = false
        binding.executePendingBindings()
        assertEquals("C1", viewModel.location)
        assertFalse(viewModel.kanban)
        // After these inputs the button is expected to be disabled, so its enabled expression
        // depends on at least one of the changed fields.
        assertFalse(binding.searchDptAllocationButtonSearch.isEnabled)
    }

    @Test
    fun articleFormsShowTheArticleAndKeepTheTypedQuantities() {
        val creation = ArticleCreationViewModel(app, realm(), "DA1", DepartmentAllocationsSearchBody(), ObservableField("A1"), null, "Store")
        // The article is set before the first bind, so that bind already shows its code and label.
        creation.setArticle(article())
        val create = ActivityCreateArticleBinding.inflate(inflater)
        create.viewModel = creation
        create.executePendingBindings()
        assertEquals("A100", create.createArticleValueArticleCode.text.toString())
        assertEquals("Gloves", create.createArticleValueLabel.text.toString())
        assertEquals(app.getString(R.string.asked_quantity), create.createArticleInputQuantity.hint.toString())
        assertTrue(create.toolCreate.root is Toolbar)
        // There is no executePendingBindings before the read, so the two-way listener is expected
        // to write the typed text into inputQuantity synchronously.
        create.createArticleEditQuantity.setText("3")
        assertEquals("3", creation.inputQuantity.get())

        // A stock of 5 is given, and only the start of the edit text is checked, since the decimal
        // formatting of QlcDecimalNumber may add digits.
        val edition = ArticleEditionViewModel(article().apply { stockQuantity = QlcDecimalNumber(5f) }, false, null)
        val edit = FragmentEditArticleBinding.inflate(inflater, null, false)
        edit.viewModel = edition
        edit.executePendingBindings()
        assertEquals("A100", edit.editArticleArticleCode.text.toString())
        assertEquals("Box", edit.editArticleUnity.text.toString())
        assertTrue(edit.editArticleEditQuantity.text.toString().startsWith("5"))
        edit.editArticleEditRequestedQuantity.setText("7")
        assertEquals("7", edition.inputRequestedQuantity.get())
    }

    @Test
    fun loginFormListHeaderAndEmptyViewBind() {
        // This binding has no view model; its variables inputUrl, inputLogin and inputPassword are
        // bound two-way directly.
        val login = ActivityLoginBinding.inflate(inflater)
        login.inputUrl = "http://127.0.0.1:8080/"
        login.executePendingBindings()
        assertEquals("http://127.0.0.1:8080/", login.loginEditUrl.text.toString())
        login.loginEditLogin.setText("JDOE")
        login.loginEditPassword.setText("secret")
        assertEquals("JDOE", login.inputLogin)
        assertEquals("secret", login.inputPassword)

        val list = FragmentArticlesListBinding.inflate(inflater)
        val header = list.fragmentArticlesListTitleLayout
        var clicked = false
        // The header is an included layout taking a view model (title, button text, icon) and a
        // click listener variable. The click must reach the lambda below.
        header.setViewModel(SectionWithButtonHolderBinding.SectionWithButtonHolderBindingViewModel("Articles", "Add", R.drawable.ic_plus_color_primary))
        header.setClickListener { clicked = true }
        header.executePendingBindings()
        assertEquals("Add", header.sectionWithButtonButton.text.toString())
        header.sectionWithButtonButton.performClick()
        assertTrue(clicked)

        // The view model has a null secondary text, and the assertion below expects that view to
        // be GONE.
        val empty = EmptyViewHolder(QlcEmptyViewBinding.inflate(inflater))
        empty.bind(EmptyViewHolder.EmptyViewHolderViewModel(null, "No article", null))
        assertEquals("No article", empty.binding.emptyText.text.toString())
        assertEquals(View.GONE, empty.binding.emptySecondaryText.visibility)
    }

    @Test
    fun detailLayoutHasTheMasterPaneOnlyOnLargeScreens() {
        // Under the default qualifiers the container is absent from the layout, so the binding
        // field for it is null.
        val phone = ActivityDptAllocationDetailBinding.inflate(inflater)
        assertNull(phone.dptAllocationContainerFragment)
        assertFalse(app.resources.getBoolean(R.bool.isTablet))

        // setQualifiers changes the resource configuration for everything inflated afterwards, so
        // the next inflate picks the sw600dp variants of the layout and the isTablet boolean.
        RuntimeEnvironment.setQualifiers("sw600dp")
        val tablet = ActivityDptAllocationDetailBinding.inflate(inflater)
        assertNotNull(tablet.dptAllocationContainerFragment)
        assertTrue(app.resources.getBoolean(R.bool.isTablet))
    }

    @Test
    fun navigationGraphsMatchTheBottomMenuAndTheSearchAction() {
        // FragmentNavigator needs a context and a FragmentManager, which a set-up FragmentActivity
        // provides. Container id 0 is enough because nothing is navigated.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Only the graph and fragment navigators are registered, so inflating a graph that uses
        // any other destination type would fail here.
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 0))
        }
        // The cast fails if the id is not in the graph or is not a fragment destination, so each
        // lookup below also asserts the node's kind.
        fun NavGraph.fragment(id: Int) = findNode(id) as FragmentNavigator.Destination
        val fragments = "com.zenrarel.sir.departmentallocations.fragments"

        val outer: NavGraph = NavInflater(app, provider).inflate(R.xml.nav_graph_main)
        assertEquals("$fragments.MainFragment", outer.fragment(outer.startDestination).className)
        // The search action must be declared on the start destination itself; the !! makes its
        // absence a test failure.
        val action = outer.findNode(outer.startDestination)!!.getAction(R.id.action_main_search_fragment_to_search_result_fragment)!!
        val result = outer.fragment(action.destinationId)
        assertEquals("$fragments.DepartmentAllocationsListFragment", result.className)
        // searchResult defaults to false when the list is reached through the search action.
        assertEquals(false, result.arguments["searchResult"]!!.defaultValue)

        val inner: NavGraph = NavInflater(app, provider).inflate(R.xml.nav_graph_main_bottom)
        // The PopupMenu is only a way to get a Menu instance that MenuInflater can fill.
        val menu = PopupMenu(app, View(app)).menu
        MenuInflater(app).inflate(R.menu.menu_main_bottom_navigation, menu)
        assertEquals(R.id.main_nav_search, inner.startDestination)
        assertEquals("$fragments.SearchDptAllocationFragment", inner.fragment(R.id.main_nav_search).className)
        // The bottom menu's second item id must also be a destination in the inner graph: the same
        // list fragment, again with searchResult defaulting to false.
        val inProgress = inner.fragment(menu.getItem(1).itemId)
        assertEquals("$fragments.DepartmentAllocationsListFragment", inProgress.className)
        assertEquals(false, inProgress.arguments["searchResult"]!!.defaultValue)
    }
}
