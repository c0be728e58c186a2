/*
 * Caches the single tag-name TextView of a SomebodyTagAdapter row.
 */
package com.obmelio.managersclub.rhdui.piazza;

import android.widget.TextView;

class TextHolder
{
  TextView textView;
}
