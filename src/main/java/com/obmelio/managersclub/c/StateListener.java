/*
 * Callbacks for two steps of a screen: setting up views, then loading data.
 */
package com.obmelio.managersclub.c;

public interface StateListener {
  public void onSetupViews();
  public void onLoadData();
}
