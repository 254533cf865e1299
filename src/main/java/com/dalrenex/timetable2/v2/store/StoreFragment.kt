/*
 * Builds the store screen: a profile header with the user's name and cash, a randomly chosen
 * banner that opens the invite screen, and a tab strip whose selection swaps a child fragment into
 * the frame. Tabs are built in a fixed order: a popular tab, then one tab per fetched category,
 * then, only after categories arrive, an optional gift-card tab decided by the store settings, so
 * a gift card can only be the last tab. The presenter is attached in onCreateView and detached in
 * onDestroy, and each onResume asks it for fresh cash that comes back through resCash.
 */
package com.dalrenex.timetable2.v2.store

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.FragmentStoreBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.tracking.LockScreenTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.tspreference.PrefStore
import com.dalrenex.timetable2.v2.base.BaseFragmentMVP
import com.dalrenex.timetable2.v2.dialog.CustomProgressDialog
import com.dalrenex.timetable2.v2.invitefriend.InviteFriendsActivity
import com.dalrenex.timetable2.v2.mycash.MyCashActivity
import com.dalrenex.timetable2.v2.notification.marketing.MarketingNotificationAgreementUtils
import com.dalrenex.timetable2.v2.repository.StoreRepository
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil
import io.reactivex.disposables.CompositeDisposable

class StoreFragment : BaseFragmentMVP(), StoreContract.View {

    private var mContext: Context? = null
    private var mDialogUtil: DialogUtil? = null
    /**
     * Assigned only inside the activity block of onCreateView; the category error handler,
     * initGiftCard's doFinally and onDestroy all rely on that block having run.
     */
    private lateinit var progressDialog: CustomProgressDialog
    private var message: String? = ""
    private var isLockScreenStart = false
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    private var presenter = StorePresenter()
    private val viewDataBinding : FragmentStoreBinding by lazy { FragmentStoreBinding.inflate(layoutInflater) }
    /**
     * Set once a gift-card tab is appended; getTabFragment reads it to decide whether the last tab
     * shows gift cards or a category.
     */
    private var isGiftCard = false

    companion object {
        const val STORE_SETTING_GIFTCARD = 4
        const val STORE_SETTING_APPROVAL_TIME = 8

        /**
         * Only the lock-screen flag goes into the arguments; onViewCreated reads it back and it is
         * forwarded to every child fragment and to the invite screen.
         */
        fun newInstance(isLockScreenStart: Boolean): StoreFragment {
            val fragment = StoreFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_lock_screen_start", isLockScreenStart)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialogUtil = DialogUtil(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (arguments != null) {
            message = arguments?.getString("message")
        }
        activity?.let {

            // Logs a shop view tagged with the last value stored under previous_view, or "store"
            // when nothing was written; onDestroy writes "store" there on the way out.
            TSApplication.sendFirebaseLogEvent("Shop_View", bundleOf("previous_view" to it.getSharedPreferences(
                "previous_view", Context.MODE_PRIVATE).getString("previous_view", "store")))

            progressDialog = CustomProgressDialog(it).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            mContext = it

            presenter.takeView(this)

            if(arguments != null){
                message = arguments?.getString("message")
            }
        }

        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fills the header from locally held user data so something shows at once; onResume later
        // replaces the cash with the server value.
        initUserProfileFromUserData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            isLockScreenStart = it.getBoolean("is_lock_screen_start")
        }

        initUI()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen so the cash figure is refreshed; the presenter
        // ignores the call while an earlier request is still running.
        presenter.reqCash()
    }

    override fun resCash(cash: Int) {
        viewDataBinding.layoutStore.viewProfileStore.mycash.text = CommonUtils.convertWon(cash)
    }

    private fun initUserProfileFromUserData() {
        viewDataBinding.layoutStore.viewProfileStore.apply {
            profileUserNameTextView.text = Manager.User.getUserName()
            resCash(Manager.User.getUserPoint())

            profileUserNameTextView.setOnClickListener(null)


            llBtnMyCash.setOnClickListener {
                context?.let{
                    TSApplication.sendFirebaseLogEvent("Shop_Click_Profile", "Shop_Click_Profile")
                    startActivity(MyCashActivity.newIntent(it, false))
                }
            }
        }
    }

    private fun initUI() {
        val btnImgArr = arrayOf(
            R.drawable.img_store_banner_pink,
            R.drawable.img_store_banner_purple
        )

        // Math.random() is in [0, 1), so with two images the product is in [0, 2) and toInt()
        // yields only 0 or 1; for example 0.73 * 2 = 1.46 becomes 1.
        val randomNumber = (Math.random() * btnImgArr.count()).toInt()

        viewDataBinding.layoutStore.imgBanner.apply {
            GlideUtil.loadImage(this@StoreFragment, image = btnImgArr[randomNumber], imageView = this)
        }

        val customLayout = TextView(context)
        customLayout.text = getString(R.string.store_popular)
        customLayout.gravity = Gravity.CENTER
        context?.let{
            customLayout.typeface = ResourcesCompat.getFont(it, R.font.applesdgothic_r)
        }
        viewDataBinding.layoutStore.tabLayout.run {
            // Inserted at index 0 before any category request, so it is the tab getTabFragment
            // maps position 0 to.
            addTab(newTab().setCustomView(customLayout), 0)
        }

        // Category tabs are appended in response order; the gift-card check starts only on
        // success, which keeps any gift-card tab after every category.
        compositeDisposable.add(StoreRepository.getCategoryList().subscribe({ response ->
            response.categoryList.forEach { category ->
                context?.let{
                    var tabView = TextView(it)
                    tabView.text = category.name
                    tabView.gravity = Gravity.CENTER
                    tabView.typeface = ResourcesCompat.getFont(it, R.font.applesdgothic_r)
                    viewDataBinding.layoutStore.tabLayout.addTab(viewDataBinding.layoutStore.tabLayout.newTab().setCustomView(tabView))
                }
            }

            viewDataBinding.layoutStore.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER)
            initGiftCard()

        }, {
            it.printStackTrace()
            // On failure no category tabs are added and the gift-card check never runs, leaving
            // just the popular tab.
            progressDialog.hide()
        }))

        viewDataBinding.layoutStore.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectTab(tab)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // Reselection also replaces the child, so select() on a tab TabLayout already marks as
            // selected still loads its fragment.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                selectTab(tab)
            }
        })
        // Runs before the category response arrives, so the popular content loads first whatever
        // the network speed.
        viewDataBinding.layoutStore.tabLayout.getTabAt(0)?.select()

        viewDataBinding.btnScrollTop.setOnClickListener {
            viewDataBinding.layoutStore.nestedScrollView.run {
                post {
                    smoothScrollTo(0, 0)
                    scrollTo(0, 0)
                }
            }
        }

        viewDataBinding.layoutStore.imgBanner.setOnClickListener {
            context?.let {
                startActivity(InviteFriendsActivity.newIntent(it, isLockScreenStart))
            }
            LockScreenTracking.storeFragmentclickedButton("banner")
        }

        context?.let{
            MarketingNotificationAgreementUtils.showMarketingNotificationAgreementDialog(it)
        }

    }

    private fun selectTab(tab: TabLayout.Tab?) {
        val tabCount = viewDataBinding.layoutStore.tabLayout.tabCount
        tab?.let {
            val fragment = getTabFragment(it, tabCount)
            // commitNow applies the swap synchronously, and replace without a back stack entry
            // removes the previous child from the frame.
            childFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, fragment, fragment::class.java.simpleName)
                .commitNow()
        }
    }

    /**
     * Branches are tried top down, so with a single tab position 0 picks the popular branch even
     * though it also equals tabCount - 1. Example: popular, three categories and a gift card make
     * five tabs; position 4 opens gift cards and position 2 opens a category with id 2. Without
     * the gift card, position 3 is last and opens category 3. The category id passed is the tab
     * position itself.
     */
    private fun getTabFragment(it: TabLayout.Tab, tabCount: Int) = when (it.position) {
        0 -> {
            PopularProductFragment.newInstance(isLockScreenStart)
        }
        tabCount - 1 -> {
            if (isGiftCard) {
                GiftCardProductFragment.newInstance(isLockScreenStart)
            } else {
                StoreCategoryFragment.newInstance(isLockScreenStart).apply { setCategoryId(it.position) }
            }
        }
        else -> {
            StoreCategoryFragment.newInstance(isLockScreenStart).apply { setCategoryId(it.position) }
        }
    }

    internal fun initGiftCard() {
        addDisposable(StoreRepository.getStoreSettings()
            .doOnError {}
            .doOnNext { response ->
                if (response.status_code == 1000) {
                    for (data in response.data) {
                        when (data.code) {
                            // An empty value keeps whatever approval time was stored before.
                            STORE_SETTING_APPROVAL_TIME -> {
                                if (!TextUtils.isEmpty(data.value)) {
                                    PrefStore.storeApprovalTime = data.value
                                }
                            }
                            STORE_SETTING_GIFTCARD -> {
                                // A value of 0 enables the gift card; parseInt throws on
                                // non-numeric text, which surfaces as an error from doOnNext. Each
                                // matching entry appends its own tab.
                                if (Integer.parseInt(data.value) == 0) {
                                    addGiftCardTab()
                                }
                            }
                        }
                    }
                }
            }
            .doFinally { progressDialog.hide() }
            .subscribeWith(buildSubscriber(true)))
    }

    private fun addGiftCardTab() {
        isGiftCard = true
        val tabLayout = viewDataBinding.layoutStore.tabLayout
        context?.let {
            val views = TextView(it)
            views.text = getString(R.string.store_giftcard)
            views.gravity = Gravity.CENTER
            views.typeface = ResourcesCompat.getFont(it, R.font.applesdgothic_r)
            tabLayout.addTab(tabLayout.newTab().setCustomView(views))
            tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
        }
    }

    override fun onDestroy() {
        // Records "store" as the previous view read by the Shop_View log on a later visit; apply()
        // writes asynchronously.
        activity?.getSharedPreferences("previous_view", Context.MODE_PRIVATE)?.edit()?.run{
            putString("previous_view", "store")
            apply()
        }
        progressDialog.dismiss()
        // Detaches the view, so later reqCash calls find no view and start no request.
        presenter.dropView()
        super.onDestroy()
    }
}
