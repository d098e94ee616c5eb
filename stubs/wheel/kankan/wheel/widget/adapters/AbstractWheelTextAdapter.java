package kankan.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for kankan.wheel's AbstractWheelTextAdapter, in the variant this app uses: item rows
 * are inflated from a layout and the text goes into the TextView with the given id. The row of
 * currentIndex gets maxsize sp and every other row minsize sp; getTestViews hands back the rows
 * made so far, so a dialog can resize them after a scroll.
 */
public abstract class AbstractWheelTextAdapter {
    private final Context mContext;
    private final int mItemResource;
    private final int mItemTextResource;
    private final int mCurrentIndex;
    private final int mMaxSize;
    private final int mMinSize;
    private final ArrayList<View> mTestViews = new ArrayList<>();
    private final List<DataSetObserver> mObservers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentIndex, int maxsize, int minsize) {
        mContext = context;
        mItemResource = itemResource;
        mItemTextResource = itemTextResource;
        mCurrentIndex = currentIndex;
        mMaxSize = maxsize;
        mMinSize = minsize;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public ArrayList<View> getTestViews() {
        return mTestViews;
    }

    /**
     * The row for index, reusing convertView when the wheel hands one back.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newItemView(parent);
        TextView textView = getTextView(view);
        textView.setText(getItemText(index));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == mCurrentIndex ? mMaxSize : mMinSize);
        return view;
    }

    /**
     * A blank row, for the places above the first and below the last item.
     */
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newItemView(parent);
        getTextView(view).setText("");
        return view;
    }

    private View newItemView(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(mItemResource, parent, false);
        mTestViews.add(getTextView(view));
        return view;
    }

    private TextView getTextView(View view) {
        return (TextView) view.findViewById(mItemTextResource);
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }

    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }
}
