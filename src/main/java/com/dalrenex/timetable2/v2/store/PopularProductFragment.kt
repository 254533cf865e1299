/*
 * Lists popular store products from StoreRepository in the same RecyclerView setup as the gift
 * card list. Unlike that list, it requests only when the adapter is empty and sets no schedulers
 * itself, so threading comes from getPopularProductList. Errors print the stack trace, hide the
 * spinner and show a toast. Subscriptions are held in compositeDisposable and cleared in
 * onDestroy.
 */
package com.dalrenex.timetable2.v2.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.FragmentStoreCategoryBinding
import com.dalrenex.timetable2.v2.repository.StoreRepository
import com.dalrenex.timetable2.v2.store.adapter.StoreProductAdapter

import io.reactivex.disposables.CompositeDisposable

class PopularProductFragment : Fragment() {

    private var _binding: FragmentStoreCategoryBinding? = null
    private val binding get() = _binding!!
    private var isLockScreenStart: Boolean = false
    private lateinit var mGlideRequestManager: RequestManager

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private val storeProductAdapter: StoreProductAdapter by lazy {
        StoreProductAdapter(
            requireContext(),
            ArrayList(),
            mGlideRequestManager,
            isLockScreenStart
        )
    }

    companion object {
        fun newInstance(
            isLockScreenStart: Boolean = false
        ) = PopularProductFragment().apply {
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
        // Assigned first so the lazy adapter, created in initUI, finds it initialized.
        mGlideRequestManager = Glide.with(this)
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            isLockScreenStart = getBoolean("is_lock_screen_start")
        }
        initUI()
    }

    private fun initUI() {
        binding.rvVertical.apply {
            adapter = storeProductAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false).apply {
                this.isAutoMeasureEnabled = true
                this.isItemPrefetchEnabled = true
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

        // If the view is rebuilt while this fragment instance and its lazy adapter survive, the
        // items are still there, so no request is made and only the spinner is hidden; otherwise
        // leftover subscriptions are cleared before a fresh request.
        if (storeProductAdapter.itemCount == 0) {
            compositeDisposable.clear()
            requestProducts()
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun requestProducts() {
        binding.progressBar.visibility = View.VISIBLE

        val disposable =
            StoreRepository.getPopularProductList()
                .doOnError {  }
                .subscribe(
                    {
                        // Sorted ascending by price, so 3000, 1000 becomes 1000, 3000; each
                        // success appends rather than replaces.
                        storeProductAdapter.addItems(it.products.sortedBy { product -> product.price })
                        // The progress bar is hidden on success; after an error the stack
                        // trace is printed and the user is informed.
                        binding.progressBar.visibility = View.GONE
                    },
                    {
                        // The null-safe calls keep the error path from throwing: the toast is
                        // skipped when the fragment has no context.
                        it.printStackTrace()
                        _binding?.progressBar?.visibility = View.GONE
                        context?.let { context ->
                            Toast.makeText(context, R.string.error_network_not_available, Toast.LENGTH_SHORT).show()
                        }
                    }
                )
        // Tracked so onDestroy can dispose it.
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any pending request so its callbacks no longer reach this fragment.
        compositeDisposable.clear()
    }

}
