package com.obmelio.managersclub.c;

public interface StateListener {
  public void onShow();
  public void onHide();
}
