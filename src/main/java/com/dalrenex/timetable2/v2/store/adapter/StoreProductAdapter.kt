/*
 * Binds products to rows of an image, brand, name and grouped price, and opens
 * StoreProductActivity for a product when its row is tapped. The caller supplies the Glide
 * RequestManager and the isLockScreenStart flag. That flag is forwarded by name, so the third
 * parameter of newIntent keeps its default. Stable ids taken from product ids keep rows tied to
 * their products when the list changes.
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

class StoreProductAdapter(
    context: Context?, list: List<Product>?,
    val mGlideRequestManager: RequestManager,
    val isLockScreenStart: Boolean = false
) : BaseRecyclerViewAdapter<Product, StoreProductAdapter.ViewHolder>(context, list) {

    /**
     * Formats with thousands separators and no fraction digits, so 25000 shows as "25,000" in a
     * locale that uses commas.
     */
    private val formatter = DecimalFormat("#,###,###")

    init {
        // Requires getItemId to return a distinct value for each row; here it is the product id
        // widened to Long.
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

    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var imgProduct: ImageView
        private lateinit var txtBrand: TextView
        private lateinit var txtProduct: TextView
        private lateinit var txtCash: TextView

        // Each bind runs findViewById again before assigning, so the lateinit fields are always
        // set before they are used.
        fun bindView(product: Product) {
            imgProduct = itemView.findViewById(R.id.imgProduct)
            txtBrand = itemView.findViewById(R.id.txtBrand)
            txtProduct = itemView.findViewById(R.id.txtProduct)
            txtCash = itemView.findViewById(R.id.txtCash)
            mGlideRequestManager.load(product.goodsImg).into(imgProduct)
            txtBrand.text = product.brand
            txtCash.text = formatter.format(product.price)
            txtProduct.text = product.name
            // Starts the activity from itemView's context, which is the context that inflated the
            // row.
            itemView.setOnClickListener {
                itemView.context
                    .startActivity(
                        StoreProductActivity.newIntent(
                            itemView.context,
                            product.id,
                            isLockScreenStart = isLockScreenStart
                        )
                    )
            }
        }
    }
}
