package io.mirilin.ecogenie.ui.main.home.search

import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** The posts found by a search. */
class PostSearchResultFragment : NDBaseFragment() {
    lateinit var binding: Binding

    /** The list's adapter, made on first use. */
    lateinit var adapter: Lazy<RecyclerView.Adapter<*>>

    /** The list, the note shown when nothing is found ([emptyText]) and the spinner ([progress]). */
    class Binding(val postList: RecyclerView, val emptyText: TextView, val progress: ProgressBar)
}
