/*
 * Shows one department allocation's articles in three tabs (all, processed, unprocessed) over a
 * ViewPager2, with each tab's article count shown in its label. The counts, the selected tab and
 * the action-mode flag all go through the AllocationDetailViewModel scoped to the activity. Each
 * view gets its own default Realm, opened in onViewCreated and closed in onDestroyView, whose
 * change listener rewrites the tab counts after every commit. While action mode is on, tab clicks
 * and swiping are disabled, and each tab selection is passed to the view model and logged to
 * analytics.
 */
package com.zenrarel.sir.departmentallocations.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrarel.qualiacmodule.utils.FirebaseAnalyticsUtil
import com.zenrarel.qualiacmodule.utils.StringUtils
import com.zenrarel.sir.departmentallocations.R
import com.zenrarel.sir.departmentallocations.adapters.DptAllocationArticlesPagerAdapter
import com.zenrarel.sir.departmentallocations.databinding.FragmentDptAllocationDetailBinding
import com.zenrarel.sir.departmentallocations.viewmodels.AllocationDetailViewModel

import dagger.hilt.android.AndroidEntryPoint

import io.realm.Realm
import io.realm.RealmChangeListener

import javax.inject.Inject

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class DptAllocationDetailFragment : Hilt_DptAllocationDetailFragment() {

    private var _binding: FragmentDptAllocationDetailBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: AllocationDetailViewModel
    private lateinit var changeListener: RealmChangeListener<Realm>
    internal lateinit var realm: Realm
    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    companion object {
        fun getInstance(): DptAllocationDetailFragment {
            return DptAllocationDetailFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Scoped to the activity, so DptAllocationMasterFragment, which fetches the same class
        // from requireActivity(), works on the same instance.
        viewModel = ViewModelProvider(requireActivity())[AllocationDetailViewModel::class.java]

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = FragmentDptAllocationDetailBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opened with each view, as onDestroyView closes it.
        realm = Realm.getDefaultInstance()

        // Fires on every commit to this Realm and rewrites only the count text of the existing tab
        // views; labels and pages are left as they are.
        changeListener = RealmChangeListener<Realm> {
            setUpTabsContent()
        }

        realm.addChangeListener(changeListener)

        initTabLayout()

        subscribeUI()
    }

    private fun subscribeUI() {

        // The TabLayout's first child is taken as the container of the tab views, and each of the
        // first three is toggled; the safe casts and ?. calls make this a no-op if a view is
        // missing.
        viewModel.isActionModeObservable.observe(viewLifecycleOwner) { isActionModeActive ->
            for (i in 0..2) {
                ((binding.fgtDptAllocDetailTabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(i))?.isEnabled = !isActionModeActive
            }

            // Swiping is blocked as well, so the page cannot change by any route while action mode
            // lasts.
            binding.fgtDptAllocDetailViewPager.isUserInputEnabled = !isActionModeActive
        }
    }

    private fun initTabLayout() {
        val tabLayout = binding.fgtDptAllocDetailTabLayout
        val viewPager = binding.fgtDptAllocDetailViewPager

        viewPager.adapter = DptAllocationArticlesPagerAdapter(requireActivity())

        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // The mediator calls this for each tab when it attaches, building a custom view with the
        // label and the count; a null article list from the view model counts as 0.
        val strategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            val tabText = getString(getTabNameIdForPosition(position))
            val tabNumber = viewModel.getArticlesForTabPosition(position)?.size ?: 0

            tab.customView = getTabView(
                    tabText,
                    StringUtils.printLimitedNumberThousand(tabNumber)
            )
        }

        TabLayoutMediator(tabLayout, viewPager, strategy).attach()
        // Added after attach, next to the mediator's own listener that keeps the pager in step
        // with the tabs; the view model learns every selected position here.
        tabLayout.addOnTabSelectedListener(getTabLayoutListener())

    }

    private fun setUpTabsContent() {
        // Only the R.id.tab_numb_item text of each custom view is updated; tabs without a custom
        // view are skipped by the ?. chain.
        for (i in 0..2) {
            (binding.fgtDptAllocDetailTabLayout.getTabAt(i)?.customView
                    ?.findViewById<TextView>(R.id.tab_numb_item))
                    ?.text = StringUtils.printLimitedNumberThousand(viewModel.getArticlesForTabPosition(i)?.size ?: 0)
        }
    }

    private fun getTabLayoutListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.onArticlesTabSelected(tab.position)
                // Positions follow the same order as getTabNameIdForPosition, so 0 is all, 1
                // processed and 2 unprocessed; any other position logs nothing.
                when(tab.position){
                    0-> FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "da_detail_tab_all", null)
                    1-> FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "da_detail_tab_processed", null)
                    2-> FirebaseAnalyticsUtil.logEvent(mFirebaseAnalytics, "da_detail_tab_unprocessed", null)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        }
    }

    /**
     * Pager positions 0 to 2 map to the tab label resources.
     */
    private fun getTabNameIdForPosition(position: Int): Int {
        return when (position) {
            0 -> R.string.all_plural
            1 -> R.string.processed
            2 -> R.string.unprocessed
            else -> -1
        }
    }

    private fun getTabView(word: String, size: String): View {
        // Inflated with a null parent, because the TabLayout places the view itself once it is set
        // as the tab's customView.
        val view = LayoutInflater.from(context).inflate(R.layout.tab_custom_view_scrollable, null)
        val wordView = view.findViewById<TextView>(R.id.tab_word)
        val sizeView = view.findViewById<TextView>(R.id.tab_numb_item)
        wordView.text = word
        sizeView.text = size
        return view
    }

    override fun onDestroyView() {
        // Paired with onViewCreated: every new view opens its own Realm and listener, so both must
        // be released before the view goes, or each return from the back stack would leave another
        // one open.
        realm.removeChangeListener(changeListener)
        realm.close()
        super.onDestroyView()
    }

}
