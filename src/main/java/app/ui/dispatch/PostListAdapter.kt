/*
 * Shows a paged list of posts. Each row is a vertical layout whose first child is the title text
 * and whose later children are the images of a general post. The Diff callback matches posts by id
 * and compares their contents by equality to decide which rows rebind. Rows are reused, so each
 * bind clears the old images and sets the title's listener again.
 */
package app.ui.dispatch

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import clicks.OnItemClickListener
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.gallery.GalleryViewHolder
import postitems.GeneralPostItem
import postitems.PostItem

/**
 * The paged list of posts: a row's title, then a general post's images. A tap goes to [onItemClick]
 * with its post: on an image with the image's index, on the title of another post with the row's.
 */
class PostListAdapter : PagingDataAdapter<PostItem, PostListAdapter.Holder>(Diff) {
    var onItemClick: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(parent.context))
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getItem may return null for a placeholder not yet loaded; the row then shows no title
        // and no images.
        val post = getItem(position)
        holder.text.text = post?.title
        holder.text.setOnClickListener(if (post is GeneralPostItem) null else View.OnClickListener { onItemClick?.onItemClick(it, position, post) })
        // Drops every child after the title, or a reused row would keep the images of the post it
        // showed before.
        holder.row.removeViews(1, holder.row.childCount - 1)
        (post as? GeneralPostItem)?.media?.forEachIndexed { index, url ->
            val image = ImageView(holder.row.context)
            holder.row.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, holder.row.resources.getDimensionPixelSize(R.dimen.post_image_height))
            image.setOnClickListener { onItemClick?.onItemClick(it, index, post) }
            GalleryViewHolder.load(image, url)
        }
    }

    class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val text = row.getChildAt(0) as TextView
    }

    private object Diff : DiffUtil.ItemCallback<PostItem>() {
        override fun areItemsTheSame(oldItem: PostItem, newItem: PostItem) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: PostItem, newItem: PostItem) = oldItem == newItem
    }
}
