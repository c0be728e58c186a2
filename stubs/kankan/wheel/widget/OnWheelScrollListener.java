package kankan.wheel.widget;

/**
 * Stand-in for the kankan wheel library's scroll listener: told when the user starts and ends
 * moving the wheel.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
