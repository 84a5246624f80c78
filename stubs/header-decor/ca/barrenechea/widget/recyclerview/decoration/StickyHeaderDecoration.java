// Stand-in for the sticky-header decoration library, which no registry here serves: only the members this app calls.
package ca.barrenechea.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Leaves room above the first row of each group and draws the adapter's header there. The header
 * of the group at the top of the list stays pinned to the top until the next header pushes it
 * away.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter<RecyclerView.ViewHolder> adapter;
    /** One header holder per header id, created once and bound again before each use. */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public StickyHeaderDecoration(StickyHeaderAdapter<? extends RecyclerView.ViewHolder> adapter) {
        this.adapter = (StickyHeaderAdapter<RecyclerView.ViewHolder>) adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < itemCount(parent) && startsGroup(position)) {
            outRect.set(0, header(parent, position).getMeasuredHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        int items = itemCount(parent);
        boolean pinnedDone = false;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= items) {
                continue;
            }
            boolean first = !pinnedDone;
            pinnedDone = true;
            if (!first && !startsGroup(position)) {
                continue;
            }
            View header = header(parent, position);
            int height = header.getMeasuredHeight();
            int top = (int) (child.getTop() + child.getTranslationY()) - height;
            if (first) {
                // The top group's header sticks to the top edge, but is pushed up by the header
                // of the next group when that one reaches it.
                top = Math.max(parent.getPaddingTop(), top);
                int nextStart = nextGroupChildTop(parent, i, position, items);
                if (nextStart != Integer.MIN_VALUE) {
                    top = Math.min(top, nextStart - 2 * height);
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /** Top of the first row after child index i that starts another group, or MIN_VALUE. */
    private int nextGroupChildTop(RecyclerView parent, int index, int position, int items) {
        long id = adapter.getHeaderId(position);
        for (int j = index + 1; j < parent.getChildCount(); j++) {
            View next = parent.getChildAt(j);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition == RecyclerView.NO_POSITION || nextPosition >= items) {
                continue;
            }
            if (adapter.getHeaderId(nextPosition) != id) {
                // The next header is drawn above that row, so its top is one header height up.
                return (int) (next.getTop() + next.getTranslationY());
            }
        }
        return Integer.MIN_VALUE;
    }

    private boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    private static int itemCount(RecyclerView parent) {
        RecyclerView.Adapter<?> rvAdapter = parent.getAdapter();
        return rvAdapter == null ? 0 : rvAdapter.getItemCount();
    }

    /** Header view for the group of the row at position, bound, measured and laid out. */
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headers.put(id, holder);
        }
        adapter.onBindHeaderViewHolder(holder, position);

        View view = holder.itemView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int lpWidth = lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width;
        int lpHeight = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
        int parentWidth = parent.getWidth() > 0 ? parent.getWidth() : parent.getMeasuredWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(
                ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), lpWidth),
                ViewGroup.getChildMeasureSpec(heightSpec, 0, lpHeight));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
