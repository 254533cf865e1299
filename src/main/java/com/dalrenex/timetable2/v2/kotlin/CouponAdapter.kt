package com.dalrenex.Timetable2.v2.kotlin

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.dalrenex.timetable2.R

/**
 * Lists the coupons of one box of MyCouponFragment; mode is its ENABLE or USED value, and used
 * coupons show dimmed. A tap opens the coupon in CouponDetailActivity.
 */
class CouponAdapter(val coupons: ArrayList<Coupon>, val mode: Int) : RecyclerView.Adapter<CouponAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsImage: ImageView = itemView.findViewById(R.id.mycoupon_goods_image)
        val brand: TextView = itemView.findViewById(R.id.mycoupon_brand)
        val name: TextView = itemView.findViewById(R.id.mycoupon_name)
        val limitDate: TextView = itemView.findViewById(R.id.mycoupon_limit_date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mycoupon, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val coupon = coupons[position]
        holder.brand.text = coupon.brand
        holder.name.text = coupon.name
        holder.limitDate.text = coupon.limit_date
        Picasso.with(holder.itemView.context).load(coupon.goods_img).placeholder(R.drawable.ic_gallery).error(R.drawable.ic_gallery).into(holder.goodsImage)
        holder.itemView.alpha = if (mode == USED) 0.4f else 1f
        holder.itemView.setOnClickListener {
            val intent = Intent(it.context, CouponDetailActivity::class.java)
            intent.putExtra(CouponDetailActivity.EXTRA_COUPON_IMAGE, coupon.coupon_img)
            intent.putExtra(CouponDetailActivity.EXTRA_BRAND, coupon.brand)
            intent.putExtra(CouponDetailActivity.EXTRA_GOODS, coupon.name)
            intent.putExtra(CouponDetailActivity.EXTRA_INFO, coupon.info)
            it.context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = coupons.size

    companion object {
        /** MyCouponFragment's USED value. */
        const val USED = 10
    }
}
