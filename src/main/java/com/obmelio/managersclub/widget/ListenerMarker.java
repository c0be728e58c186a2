/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package com.obmelio.managersclub.widget;

public interface ListenerMarker {

}
