/*
 * Lists products as rows showing an image, brand, name and grouped price, and each row opens
 * StoreProductActivity for its product when tapped. Images load through the RequestManager
 * supplied by the caller, and isLockScreenStart is passed through to the detail screen. Item ids
 * come from the product id, so stable ids let RecyclerView keep rows matched to products across
 * updates.
 */
package com.dalrenex.timetable2.v2.store.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.adapter.BaseRecyclerViewAdapter
import com.dalrenex.timetable2.v2.store.StoreProductActivity
import com.dalrenex.timetable2.v2.store.model.Product
import java.text.DecimalFormat

class GiftCardProuductAdapter(
    context: Context?, list: List<Product>?,
    val mGlideRequestManager: RequestManager,
    val isLockScreenStart: Boolean = false
) : BaseRecyclerViewAdapter<Product, GiftCardProuductAdapter.ViewHolder>(context, list) {

    /**
     * Groups digits by thousands and shows no decimals, so 1234567 becomes "1,234,567"; the
     * separator follows the default locale.
     */
    private val formatter = DecimalFormat("#,###,###")

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_store_product, parent, false)
        )
    }

    override fun onBindView(holder: ViewHolder?, position: Int) {
        holder?.bindView(getItem(position))
    }

    /**
     * Must stay unique across the list, because setHasStableIds(true) relies on these ids.
     */
    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var imgProduct: ImageView
        private lateinit var txtBrand: TextView
        private lateinit var txtProduct: TextView
        private lateinit var txtCash: TextView

        // Views are looked up again on every bind rather than cached when the holder is created,
        // then filled from the product.
        fun bindView(product: Product) {
            imgProduct = itemView.findViewById(R.id.imgProduct)
            txtBrand = itemView.findViewById(R.id.txtBrand)
            txtProduct = itemView.findViewById(R.id.txtProduct)
            txtCash = itemView.findViewById(R.id.txtCash)

            mGlideRequestManager.load(product.goodsImg).into(imgProduct)
            txtBrand.text = product.brand
            txtCash.text = formatter.format(product.price)
            txtProduct.text = product.name
            // Opens the detail screen with the product id, a fixed true flag and
            // isLockScreenStart, starting from the row view's context.
            itemView.setOnClickListener {
                itemView.context
                    .startActivity(
                        StoreProductActivity.newIntent(
                            itemView.context,
                            product.id,
                            true,
                            isLockScreenStart
                        )
                    )
            }
        }
    }

}
