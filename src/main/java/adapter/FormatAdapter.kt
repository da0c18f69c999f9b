package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

/**
 * Spinner adapter over strings whose rows (closed and dropped down) are handed to onBind with
 * their position after the default binding.
 */
class FormatAdapter(
    context: Context,
    layoutRes: Int,
    items: List<String>,
    private val onBind: (Int, View) -> Unit
) : ArrayAdapter<String>(context, layoutRes, items) {

    /**
     * onBind also gets recycled rows, so it has to set every view property it changes on each
     * call.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { onBind(position, it) }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).also { onBind(position, it) }
}
