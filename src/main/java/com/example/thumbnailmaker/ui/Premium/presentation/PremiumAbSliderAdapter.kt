/*
 * Shows a list of drawables in a RecyclerView, one item per drawable, loading each into the item's
 * image view with Glide when bound. Items are inflated through view binding, and the inner holder
 * reads the adapter's list by position.
 */
package com.example.thumbnailmaker.ui.Premium.presentation

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.thumbnailmaker.databinding.LayoutAbPremiumSliderItemBinding
import java.util.ArrayList

class PremiumAbSliderAdapter(private var list:ArrayList<Drawable>):
    RecyclerView.Adapter<PremiumAbSliderAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutAbPremiumSliderItemBinding.inflate(LayoutInflater.from(parent.context),parent,
            false))
    }

    inner class MyViewHolder(val binding: LayoutAbPremiumSliderItemBinding):
        RecyclerView.ViewHolder(binding.root){
        /**
         * Glide is tied to the item's root view, so the load follows that view's lifecycle;
         * exceptions thrown while starting it are swallowed.
         */
        fun onBind(position: Int) {
            try {
                Glide.with(binding.root)
                    .load(list[position])
                    .into(binding.premiumSliderImg)
            }catch (e:Exception){

            }

        }
    }
}
