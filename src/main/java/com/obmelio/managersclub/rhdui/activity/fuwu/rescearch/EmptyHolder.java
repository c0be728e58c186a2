/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.obmelio.managersclub.rhdui.activity.fuwu.rescearch;

class EmptyHolder {
}
