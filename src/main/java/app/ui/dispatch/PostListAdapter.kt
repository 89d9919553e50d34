package app.ui.dispatch

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import clicks.OnItemClickListener
import postitems.PostItem

/** The paged list of posts; a tap on a row goes to [onItemClick] with its post. */
class PostListAdapter : PagingDataAdapter<PostItem, PostListAdapter.Holder>(Diff) {
    var onItemClick: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val post = getItem(position)
        holder.text.text = post?.title
        holder.text.setOnClickListener { onItemClick?.onItemClick(it, position, post) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private object Diff : DiffUtil.ItemCallback<PostItem>() {
        override fun areItemsTheSame(oldItem: PostItem, newItem: PostItem) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: PostItem, newItem: PostItem) = oldItem == newItem
    }
}
