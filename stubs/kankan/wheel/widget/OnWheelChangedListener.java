package kankan.wheel.widget;

/**
 * Stand-in for the kankan wheel library's change listener: told each time the wheel's current
 * item changes.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
