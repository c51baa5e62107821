/*
 * Binds each PremiumPackageModel to a plan row and keeps a single selection in the models'
 * isSelected flags. A tap sets isSelected on the tapped row, clears it on all others, rebinds
 * every row and then calls listener with the position. getCurrentlySelectedPosition reads the same
 * flags and gives 0 when none is set.
 */
package com.example.thumbnailmaker.ui.Premium.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.databinding.LayoutPremiumPackageAbItemBinding
import com.example.thumbnailmaker.ui.Premium.model.PremiumPackageModel

/**
 * Plans of the A/B paywall. A tap moves the selection (isSelected) to the row itself, then
 * reports the position to listener.
 */
class PremiumPackageAbAdapter(
    private val list: ArrayList<PremiumPackageModel>,
    private val listener: (position: Int) -> Unit
) : RecyclerView.Adapter<PremiumPackageAbAdapter.ViewHolder>() {

    fun getCurrentlySelectedPosition(): Int = list.indexOfFirst { it.isSelected }.coerceAtLeast(0)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutPremiumPackageAbItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        val context = holder.itemView.context
        with(holder.binding) {
            packageNameText.text = model.packageSpan
            packagePriceText.text = model.price
            packageOffOrExpertyText.text = model.packageName
            // A title other than the plain subscribe/purchase labels is a trial offer.
            val trial = model.packageType !in listOf("", context.getString(R.string.subscribe), context.getString(R.string.purchase))
            freeTrialText.text = model.packageType
            freeTrialTextBg.visibility = if (trial) View.VISIBLE else View.GONE
            // Price per week, once billing has filled the price in digits and its currency.
            val weeks = when (model.packageSpan) {
                // 52 / 12 is about 4.33 weeks a month. A monthly digits value of 1300 shows 300.0
                // per week, and a yearly value of 5200 shows 100.0.
                context.getString(R.string.monthly_plan) -> 52 / 12.0
                context.getString(R.string.yearly_plan) -> 52.0
                else -> 0.0
            }
            // Both a known plan span and a currency code are needed. A missing digits value counts
            // as 0.
            val perWeek = weeks > 0 && !model.priceCurrencyCode.isNullOrEmpty()
            packagePerWeekText.text = if (perWeek) context.getString(
                R.string.premium_per_week, model.priceCurrencyCode, (model.packagePriceInDigits ?: 0L) / weeks
            ) else ""
            packagePerWeekText.visibility = if (perWeek) View.VISIBLE else View.GONE

            val textColor = ContextCompat.getColor(
                context, if (model.isSelected) R.color.premiumPackageSelectedTextColor else R.color.premiumPackageTextColor
            )
            packageNameText.setTextColor(textColor)
            packagePriceText.setTextColor(textColor)
            packagePerWeekText.setTextColor(textColor)
            premiumItemBg.background = ContextCompat.getDrawable(
                context, if (model.isSelected) R.drawable.selected_premium_package_bg else R.drawable.unselected_premium_package_bg
            )
            // position is captured at bind time. notifyDataSetChanged rebinds every row, which
            // refreshes each row's captured position and its look.
            premiumItemBg.setOnClickListener {
                list.forEachIndexed { i, item -> item.isSelected = i == position }
                notifyDataSetChanged()
                listener(position)
            }
        }
    }

    class ViewHolder(val binding: LayoutPremiumPackageAbItemBinding) : RecyclerView.ViewHolder(binding.root)
}
