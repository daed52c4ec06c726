/*
 * Shows one tab's list of articles, taking the rows from a view model that the host activity
 * shares and picking them by a position passed in the fragment's arguments. The host activity has
 * to implement OnArticlesListListener and ArticleAdapter.OnArticleActionListener: the first
 * receives add and refresh requests, the second is handed to the adapter. A swipe sets the view
 * model's refreshing flag to true and asks the host to refresh. When that flag turns false, the
 * fragment rebinds the adapter to the current results and stops the spinner. While action mode is
 * on, swipe-to-refresh and the add button are disabled, and EventBus add or update events scroll
 * the list back to the top.
 */
package com.zenrarel.sir.departmentallocations.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenrarel.qualiacmodule.holder.EmptyViewHolder
import com.zenrarel.qualiacmodule.holder.SectionWithButtonHolderBinding
import com.zenrarel.qualiacmodule.ui.VerticalSpaceItemDecoration
import com.zenrarel.qualiacmodule.utils.ui.QlcSwipeRefreshUtils
import com.zenrarel.qualiacmodule.utils.ui.RecyclerViewUtils
import com.zenrarel.sir.departmentallocations.R
import com.zenrarel.sir.departmentallocations.adapters.ArticleAdapter
import com.zenrarel.sir.departmentallocations.databinding.FragmentArticlesListBinding
import com.zenrarel.sir.departmentallocations.event.article.OnPostAddArticle
import com.zenrarel.sir.departmentallocations.event.article.OnPostUpdateArticle
import com.zenrarel.sir.departmentallocations.model.SirArticle
import com.zenrarel.sir.departmentallocations.viewmodels.AllocationDetailViewModel

import io.realm.RealmResults

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class ArticlesListFragment : Fragment() {
    /**
     * Tab index, read from the arguments in onCreate and left at 0 when none was given. It selects
     * the results, is passed to the adapter and decides whether scrolling happens.
     */
    private var mPosition = 0
    private lateinit var viewModel: AllocationDetailViewModel
    private lateinit var binding: FragmentArticlesListBinding
    private lateinit var listener: OnArticlesListListener

    /* ############################### LIFECYCLE ################################################ */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // When the host does not implement the interface, the cast failure is only logged and
            // listener stays unassigned.
            listener = context as OnArticlesListListener
        } catch (e: ClassCastException) {
            Timber.e("%s must implements OnArticleListListener", context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Runs before anything reads mPosition, so the right tab's results are used from the first
        // binding.
        getArgs()

        // Scoped to the activity, so every tab of this fragment gets the same view model instance.
        viewModel = ViewModelProvider(requireActivity())[AllocationDetailViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentArticlesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered with each view, as onDestroyView unregisters: the handlers scroll this view's list.
        EventBus.getDefault().register(this)
        setUpListTitle()
        setUpRecycler()

        binding.fragmentArticleListSwipeRefresh.setOnRefreshListener {
            // The flag is raised before the host is called; the observer in subscribeUI acts only
            // when it falls back to false.
            viewModel.setRefreshingArticles(true)
            listener.onRefreshArticles()
        }

        QlcSwipeRefreshUtils.setSwipeRefreshProgressIndicatorColor(
            view.context,
            binding.fragmentArticleListSwipeRefresh
        )
        // Runs after setUpRecycler so the observers find the adapter in place; LiveData also sends
        // its latest value once the view lifecycle starts.
        subscribeUI()
    }

    private fun setUpRecycler() {
        binding.fragmentArticlesRecycler.layoutManager =
            LinearLayoutManager(activity)
        binding.fragmentArticlesRecycler.addItemDecoration(
            VerticalSpaceItemDecoration(
                1
            )
        )
        setUpRecyclerAdapter()
        addEmptyViewToRecyclerView()
    }

    /* ############################################## DATA ################################################ */
    private val displayedArticlesList: RealmResults<SirArticle>?
        get() = viewModel.getArticlesForTabPosition(mPosition)

    /**
     * displayedArticlesList asks the view model again on each access, so a rebind after a refresh
     * picks up whatever results it now holds. When that is null, nothing changes and any existing
     * adapter keeps its data.
     */
    private fun setUpRecyclerAdapter() {
        displayedArticlesList?.let { articles ->
            articles.removeAllChangeListeners()

            val adapter = binding.fragmentArticlesRecycler.adapter as ArticleAdapter?
            adapter?.updateData(articles) ?: run {
                val departmentAllocation = viewModel.getDepartmentAllocation()
                binding.fragmentArticlesRecycler.adapter =
                    ArticleAdapter(
                        context,
                        requireActivity() as ArticleAdapter.OnArticleActionListener,
                        layoutInflater,
                        articles,
                        viewModel.location,
                        false,
                        departmentAllocation?.isDisplayEmplacement() ?: false,
                        departmentAllocation?.isDisplayArticleCode() ?: false,
                        mPosition
                    )
            }

        }
    }

    /* ################################# UI ########################################## */
    private fun addEmptyViewToRecyclerView() {
        val parentView = binding.root
        val title = getString(R.string.no_article)
        val desc = getString(R.string.you_will_find_your_articles)
        val emptyViewHolderViewModel =
            EmptyViewHolder.EmptyViewHolderViewModel(null, title, desc)
        val emptyView = RecyclerViewUtils.initEmptyView(
            parentView,
            R.id.fragment_articles_empty,
            emptyViewHolderViewModel
        )
        // The recycler shows this view in place of the list when there are no rows.
        binding.fragmentArticlesRecycler.setEmptyView(emptyView)
    }

    private fun setUpListTitle() {
        setUpTitleText()
    }

    private fun setUpTitleText() {
        binding.fragmentArticlesListTitleLayout.setViewModel(
            SectionWithButtonHolderBinding.SectionWithButtonHolderBindingViewModel(
                getString(R.string.articles_list),
                getString(R.string.add),
                R.drawable.ic_plus_color_primary
            )
        )
        binding.fragmentArticlesListTitleLayout.setClickListener {
            listener.onClickAddArticle()
        }
        binding.fragmentArticlesListTitleLayout.lifecycleOwner =
            viewLifecycleOwner
    }

    /* ############################### OBSERVERS ########################### */
    private fun subscribeUI() {
        // Only a false value is acted on, because the spinner was started by the swipe gesture
        // itself.
        viewModel.refreshingArticlesObservable.observe(viewLifecycleOwner) { refreshing ->
            if (!refreshing) {
                setUpRecyclerAdapter()
                binding.fragmentArticleListSwipeRefresh.isRefreshing = false
            }
        }

        viewModel.isActionModeObservable.observe(viewLifecycleOwner) { isActionMode ->
            val adapter = binding.fragmentArticlesRecycler.adapter as ArticleAdapter?
            adapter?.setMultiSelection(isActionMode)
            // Every row is redrawn because the selection mode applies to all of them.
            adapter?.notifyDataSetChanged()

            binding.fragmentArticleListSwipeRefresh.isEnabled = !isActionMode
            binding.fragmentArticlesListTitleLayout.sectionWithButtonButton.isEnabled =
                !isActionMode

        }
    }

    /* ################################ UTILS ################################ */
    private fun getArgs() {
        // Without the key, mPosition keeps its default of 0.
        arguments?.takeIf { it.containsKey(KEY_ARGS_POSITION) }?.apply {
            mPosition = getInt(KEY_ARGS_POSITION)
        }
    }

    /* ############################### EVENT BUS ############################# */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostAddArticle(event: OnPostAddArticle) {
        scrollToTOpOfArticlesList()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostUpdateArticle(event: OnPostUpdateArticle) {
        scrollToTOpOfArticlesList()
    }

    private fun scrollToTOpOfArticlesList() {
        // Scrolls unless the list is sorted by unprocessed items, and tab 1 scrolls regardless of
        // sort order. For example, with that sort on, position 0 stays where it is and position 1
        // jumps to the top.
        if (!viewModel.isSortByUnprocessed() || mPosition == 1) {
            val recyclerView = binding.fragmentArticlesRecycler
            RecyclerViewUtils.scrollToTopOfRecycler(recyclerView)
        }
    }

    /* ############################ LIFECYCLE ################################# */
    override fun onDestroyView() {
        // Unregistered first, so no event reaches the scroll handlers after the binding's views
        // are gone.
        EventBus.getDefault().unregister(this)
        val adapter = binding.fragmentArticlesRecycler.adapter as ArticleAdapter?
        adapter?.updateData(null)
        super.onDestroyView()
    }

    /* ############################## INTERFACES ############################### */
    interface OnArticlesListListener {
        /**
         * Called from the title's button, which is disabled during action mode.
         */
        fun onClickAddArticle()
        /**
         * Called on swipe; the list rebinds only once the view model's refreshing flag turns
         * false.
         */
        fun onRefreshArticles()
    }

    companion object {
        /* ##################################### BUNDLE ###################################### */
        private const val KEY_ARGS_POSITION = "KEY_ARGS_POSITION"

        /* ################################### STATIC ########################################## */
        fun getInstance(position: Int): ArticlesListFragment {
            // The position is stored in the arguments so that it survives the fragment being
            // recreated, and getArgs reads it back in onCreate.
            val fragment = ArticlesListFragment()
            val args = Bundle()
            args.putInt(KEY_ARGS_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
