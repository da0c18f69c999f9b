package app.ringtones.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardBinding
import app.media2.StringIds
import viewmodel.Item

/**
 * The online-ringtone categories as cards: the category's icon, its title and its ringtone count.
 * A tap on the card or its button hands the category to [onClick].
 */
class CategoryAdapter(
    categories: Map<Item, Int>?,
    private val onClick: (Item) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private var entries: List<Pair<Item, Int>> = categories?.toList() ?: emptyList()

    fun setCategories(categories: Map<Item, Int>?) {
        entries = categories?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(CardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val (item, count) = entries[position]
        val binding = holder.binding
        binding.coverImage.setImageResource(item.icon)
        binding.captionText.setText(item.title)
        binding.actionButton.text =
            binding.root.resources.getString(StringIds.ringtone_count, count)
        binding.root.setOnClickListener { onClick(item) }
        binding.actionButton.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = entries.size

    class CategoryViewHolder(val binding: CardBinding) : RecyclerView.ViewHolder(binding.root)
}
