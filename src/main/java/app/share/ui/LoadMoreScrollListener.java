/*
 * Reports when the list comes to rest at either end, using the direction of the last scroll step.
 * When scrolling goes idle with the last item visible after a downward step, the bottom listener
 * fires. With the first item visible after a step that was not downward, the top listener fires.
 * Example: 20 items, last visible position 19, last dy +12, so bottomListener.onReached() runs.
 */
package app.share.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public BottomListener bottomListener;
    public TopListener topListener;
    public boolean scrollingDown = false;

    public LoadMoreScrollListener(BottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    public LoadMoreScrollListener(BottomListener bottomListener,TopListener topListener) {
        this.bottomListener = bottomListener;
        this.topListener=topListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager layoutManager=null;
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            layoutManager=(LinearLayoutManager)recyclerView.getLayoutManager();
        }else if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
            layoutManager=(GridLayoutManager)recyclerView.getLayoutManager();
        }
        // Layout managers that are not linear or grid get no end detection.
        if(layoutManager==null) return;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // stopped scrolling
            int itemCount = layoutManager.getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // For an empty list, itemCount - 1 and findLastVisibleItemPosition are both -1, so
            // this also passes after a downward step. The top check cannot pass, because -1 is
            // never 0.
            if (lastVisibleItem == itemCount - 1 && scrollingDown && bottomListener != null) {
                // last item is visible
                bottomListener.onReached();
            }

            if(firstVisibleItem==0&&!scrollingDown&&topListener!=null){
                topListener.onReached();
            }

        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only the latest delta counts. A dy of 0 counts as not downward, so the top check can
        // pass.
        scrollingDown = dy > 0;
    }

    public interface BottomListener {
        void onReached();
    }
    public interface TopListener {
        void onReached();
    }

}
