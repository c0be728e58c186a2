/*
 * Empty class with no fields or methods; DefaultHXSDKModel holds a field of this type, left null.
 */
package com.obmelio.managersclub.applib.dao;

public class DataStore {
}
