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
import com.dalrenex.timetable2.v2.store.adapter.BrandListAdapter
import com.dalrenex.timetable2.v2.store.adapter.StoreProductAdapter
import com.dalrenex.timetable2.v2.store.model.Brand

import io.reactivex.disposables.CompositeDisposable

/**
 * One category tab of the store: the category's brands in a row on top and its products below,
 * page by page; picking a brand shows only that brand's products.
 */
class StoreCategoryFragment : Fragment() {

    private var _binding: FragmentStoreCategoryBinding? = null
    private val binding get() = _binding!!
    private var isLockScreenStart: Boolean = false
    private var categoryId: Int = 0
    private var brandId: Int? = null
    private var page: Int = 1
    private lateinit var mGlideRequestManager: RequestManager

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private val brandListAdapter: BrandListAdapter by lazy { BrandListAdapter { brand -> selectBrand(brand) } }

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
        ) = StoreCategoryFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_lock_screen_start", isLockScreenStart)
            }
        }
    }

    fun setCategoryId(categoryId: Int) {
        this.categoryId = categoryId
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
        mGlideRequestManager = Glide.with(this)
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            isLockScreenStart = getBoolean("is_lock_screen_start")
        }
        initUI()
    }

    private fun initUI() {
        binding.rvHorizontal.apply {
            adapter = brandListAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }
        binding.rvVertical.apply {
            adapter = storeProductAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            this.isNestedScrollingEnabled = false
            context?.let { context ->
                this.addItemDecoration(StoreProductItemDecoration(context))
            }
        }
        binding.layoutMore.setOnClickListener {
            page++
            requestProducts()
        }

        page = 1
        storeProductAdapter.clearItems()
        requestBrands()
        requestProducts()
    }

    private fun requestBrands() {
        val disposable = StoreRepository.getBrandList(categoryId)
            .subscribe(
                {
                    binding.txtBrdCnt.text = it.brandList.size.toString()
                    brandListAdapter.submitList(it.brandList)
                },
                {
                    it.printStackTrace()
                }
            )
        compositeDisposable.add(disposable)
    }

    private fun selectBrand(brand: Brand) {
        brandId = brand.id
        page = 1
        storeProductAdapter.clearItems()
        requestProducts()
    }

    private fun requestProducts() {
        binding.progressBar.visibility = View.VISIBLE

        val disposable = StoreRepository.getProductList(categoryId, brandId, page)
            .subscribe(
                {
                    storeProductAdapter.addItems(it.products)
                    // The more button stays while the server holds products not yet shown.
                    binding.layoutMore.visibility =
                        if (storeProductAdapter.itemCount < it.productCount) View.VISIBLE else View.GONE
                    binding.progressBar.visibility = View.GONE
                },
                {
                    it.printStackTrace()
                    binding.progressBar.visibility = View.GONE
                    context?.let { context ->
                        Toast.makeText(context, R.string.error_network_not_available, Toast.LENGTH_SHORT).show()
                    }
                }
            )
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
