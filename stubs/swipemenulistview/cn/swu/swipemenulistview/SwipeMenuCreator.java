package cn.swu.swipemenulistview;

/**
 * Stand-in for SwipeMenuListView's SwipeMenuCreator: fills the menu of each row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
