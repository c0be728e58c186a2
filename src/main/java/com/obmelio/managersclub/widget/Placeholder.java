/*
 * Empty class with no fields or methods.
 */
package com.obmelio.managersclub.widget;

class Placeholder {

}
