package kankan.wheel.widget;

/**
 * Stand-in for kankan.wheel's OnWheelChangedListener: told each time the wheel's current item
 * changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
