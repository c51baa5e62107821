/*
 * Shows premium packages in a RecyclerView and styles each row from its model's isSelected flag.
 * Selected rows get the selected background and color with bold price and span; other rows get the
 * unselected background and color with normal weight. A tap only hands the row's position to the
 * listener lambda; the adapter never changes an isSelected flag, so the caller must update the
 * list and rebind for the highlight to move.
 */
package com.example.thumbnailmaker.ui.Premium.presentation

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.ui.Premium.model.PremiumPackageModel

class PackagesAdapter(
    val list: ArrayList<PremiumPackageModel>,
    val listener: (position: Int) -> Unit
) : RecyclerView.Adapter<PackagesAdapter.ViewHolder>() {
    /**
     * Set to the position of the latest row that binds as selected; binding an unselected row does
     * not reset it, so it holds its starting value until a selected row is bound.
     */
    var currentlySelectedPosition=10
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.packageName.text = model.packageName
        holder.packagePrice.text = model.price.toString()+""
        holder.packageType.text = model.packageType
        holder.packageSpan.text = model.packageSpan
        holder.packagePrice.setTextColor(holder.itemView.context.resources.getColor(R.color.white))
        // Both branches set color, background and typeface, because a recycled holder keeps
        // whatever styling the row it last showed left behind; for example, a holder that showed a
        // selected row and is reused for an unselected one would otherwise stay bold.
        if (model.isSelected){
            holder.packageSpan.setTextColor(holder.itemView.context.resources.getColor(R.color.premiumPackageSelectedTextColor))
            holder.packagePrice.setTextColor(holder.itemView.context.resources.getColor(R.color.premiumPackageSelectedTextColor))
            currentlySelectedPosition=position
            holder.bgLayout.background=holder.itemView.context.resources.getDrawable(R.drawable.selected_premium_package_bg)
            holder.packageSpan.setTypeface(null,Typeface.BOLD)
            holder.packagePrice.setTypeface(null,Typeface.BOLD)
        }
        else{
            holder.packageSpan.setTextColor(holder.itemView.context.resources.getColor(R.color.premiumPackageTextColor))
            holder.packagePrice.setTextColor(holder.itemView.context.resources.getColor(R.color.premiumPackageTextColor))
            holder.bgLayout.background=holder.itemView.context.resources.getDrawable(R.drawable.unselected_premium_package_bg)
            holder.packageSpan.setTypeface(null,Typeface.NORMAL)
            holder.packagePrice.setTypeface(null,Typeface.NORMAL)
        }
        // The lambda captures the position given to this bind, so the listener gets the index the
        // row had when it was last bound.
        holder.bgLayout.setOnClickListener {
            listener.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_premium_package_item,parent,false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var allBgLayout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.allBgLayout)
         var bgLayout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.card_package_bg_layout)
         var packageName: TextView = itemView.findViewById<TextView>(R.id.card_package_package_name)
         var packagePrice: TextView = itemView.findViewById<TextView>(R.id.card_package_package_price)
         var packageType: TextView = itemView.findViewById<TextView>(R.id.card_package_package_type)
         var packageSpan: TextView = itemView.findViewById<TextView>(R.id.card_package_package_span)
    }
}
