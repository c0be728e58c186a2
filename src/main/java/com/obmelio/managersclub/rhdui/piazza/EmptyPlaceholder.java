/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.obmelio.managersclub.rhdui.piazza;

class EmptyPlaceholder
{
}
