/*
 * Shows store products in a RecyclerView list, one row per Product with image, brand, name and
 * formatted price; tapping a row opens that product's detail screen. Rows are inflated from
 * item_store_product, each bound Product goes to its ViewHolder, and product ids serve as stable
 * item ids.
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

class StoreProuductAdapter (context: Context?, arrayList: MutableList<Product>?, val mGlideRequestManager: RequestManager) : BaseRecyclerViewAdapter<Product, StoreProuductAdapter.ViewHolder>(context, arrayList) {
    /**
     * Groups the integer part by thousands with no decimals, e.g. a price of 1234567 shows as
     * 1,234,567.
     */
    private val formatter: DecimalFormat


    init {
        // Stable ids let RecyclerView keep row identity across updates; getItemId supplies them
        // from product ids, so each id should be unique within the list.
        setHasStableIds(true)
        formatter = DecimalFormat("#,###,###")
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_store_product, parent, false)
        return ViewHolder(view)
    }

    /**
     * Binding is skipped when the holder is null; otherwise the item at this position is passed to
     * the holder.
     */
    override fun onBindView(holder: ViewHolder?, position: Int) {
        if (holder != null) {
            holder.bindView(getItem(position))
        }
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id.toLong()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var imgProduct: ImageView
        private lateinit var txtBrand: TextView
        private lateinit var txtProduct: TextView
        private lateinit var txtCash: TextView

        /**
         * Views are looked up again on every bind rather than once at construction, so each call
         * reassigns the lateinit fields before they are used.
         */
        fun bindView(product: Product) {
            // InitView
            imgProduct = itemView.findViewById(R.id.imgProduct)
            txtBrand = itemView.findViewById(R.id.txtBrand)
            txtProduct = itemView.findViewById(R.id.txtProduct)
            txtCash = itemView.findViewById(R.id.txtCash)

            // ThumbNail
            mGlideRequestManager
                    .load(product.goodsImg)
                    .into(imgProduct)

            txtBrand.text = product.brand
            txtProduct.text = product.name
            txtCash.text = formatter.format(product.price)

            // A fresh listener is set on each bind so a recycled row always opens the product it
            // currently shows.
            itemView.setOnClickListener { v ->
                val intent = StoreProductActivity.newIntent(v.context, product.id)
                v.context.startActivity(intent)
            }
        }
    }

}
