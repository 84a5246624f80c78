// Stand-in for the sticky-header decoration library, which no registry here serves: only the members this app calls.
package ca.barrenechea.widget.recyclerview.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Implemented by an adapter whose rows are grouped under headers. Rows with the same header id
 * form one group, shown under one header.
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    /** Fills the header for the group of the row at position. */
    void onBindHeaderViewHolder(T holder, int position);
}
