/*
 * Receives the combined selected-image total after each toggle.
 */
package com.obmelio.managersclub.rhdimgmodule;

public interface SelectionListener {
	void onSelectedCountChanged(int count);
}
