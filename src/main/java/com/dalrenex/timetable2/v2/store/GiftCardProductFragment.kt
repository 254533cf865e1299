/*
 * Shows a vertical list of gift card products fetched from StoreApi. onViewCreated reads the
 * lock-screen flag from arguments, creates the Glide request manager and logs a store view event.
 * Then initUI sets up the RecyclerView and calls requestProducts. The request runs on the io
 * scheduler and delivers on the main thread. Its subscription goes into compositeDisposable, which
 * onDestroy clears. Because the adapter is lazy, it must first be touched only after
 * mGlideRequestManager and isLockScreenStart are set.
 */
package com.dalrenex.timetable2.v2.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dalrenex.timetable2.databinding.FragmentStoreCategoryBinding
import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.StoreApi
import com.dalrenex.timetable2.tracking.StoreTracking
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.store.adapter.GiftCardProuductAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GiftCardProductFragment : Fragment() {

    private var _binding: FragmentStoreCategoryBinding? = null
    /**
     * Throws if used before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private var isLockScreenStart: Boolean = false
    private lateinit var mGlideRequestManager: RequestManager

    /**
     * Built on first access in initUI, capturing the flag and request manager as they are then;
     * touching it earlier would read the uninitialized lateinit.
     */
    private val giftCardProductAdapter: GiftCardProuductAdapter by lazy {
        GiftCardProuductAdapter(
            requireContext(),
            ArrayList(),
            mGlideRequestManager,
            isLockScreenStart
        )
    }
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    companion object {
        /**
         * The flag travels in the arguments Bundle so it survives fragment re-creation;
         * onViewCreated reads it back with the same key.
         */
        fun newInstance(
            isLockScreenStart: Boolean = false
        ) = GiftCardProductFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_lock_screen_start", isLockScreenStart)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStoreCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the flag stays false.
        arguments?.apply {
            isLockScreenStart = getBoolean("is_lock_screen_start")
        }
        mGlideRequestManager = Glide.with(this)
        StoreTracking.iaStorePayView()
        initUI()
    }

    private fun initUI() {
        binding.rvVertical.apply {
            adapter = giftCardProductAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false).apply {
                this.isAutoMeasureEnabled = true
                this.isItemPrefetchEnabled = true
                // Prefetches 8 items ahead and caches 8 off-screen views below, trading memory for
                // smoother scrolling.
                this.initialPrefetchItemCount = 8
            }
            this.isNestedScrollingEnabled = false
            this.setHasFixedSize(false)
            isDrawingCacheEnabled = true
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            setItemViewCacheSize(8)
            context?.let { context ->
                this.addItemDecoration(StoreProductItemDecoration(context))
            }
        }
        requestProducts()
    }

    private fun requestProducts() {
        // The spinner is shown before subscribing; doFinally hides it again after success, error
        // or disposal.
        binding.progressBar.visibility = View.VISIBLE
        val disposable =
            ApiService.build().create(StoreApi::class.java)
                .getGiftCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                }
                .doOnError {
                    // requireContext throws if the fragment is no longer attached when the error
                    // arrives.
                    CommonUtils.showToast(
                        requireContext(),
                        "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다."
                    )
                }
                .doFinally {
                    binding.progressBar?.visibility = View.GONE
                }
                .subscribe(
                    { baseVO ->
                        if (giftCardProductAdapter.itemCount == 0) {
                            giftCardProductAdapter.addItems(baseVO.data.sortedBy { it.price })
                        }
                    },
                    {
                        // the error toast is already shown in doOnError
                    }
                )
        // Registered so onDestroy can cancel an in-flight request.
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every held subscription but keeps the container usable for later
        // additions.
        compositeDisposable.clear()
    }
}
