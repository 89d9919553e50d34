/*
 * Feeds the walkthrough pager one page per list entry. For each page it inflates a page view and
 * fills in the title, text and animation.
 */
package io.mirilin.ecogenie.ui.signin.walkthrough

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.signin.walkthrough.WalkThroughPage
import app.signin.walkthrough.WalkThroughPageViewHolder
import io.mirilin.ecogenie.R

/** A page of the walkthrough each: its title, text and animation. */
class WalkThroughPageAdapter(private val pages: List<WalkThroughPage>) : RecyclerView.Adapter<WalkThroughPageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WalkThroughPageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_walk_through_page, parent, false))

    /**
     * Stores the page on the holder as well as filling its views; position stays below
     * getItemCount.
     */
    override fun onBindViewHolder(holder: WalkThroughPageViewHolder, position: Int) {
        val page = pages[position]
        holder.page = page
        holder.titleView.text = page.title
        holder.describeView.text = page.describe
        holder.animationView.setAnimation(page.animation)
    }

    /**
     * An empty list gives a pager with no pages.
     */
    override fun getItemCount() = pages.size
}
