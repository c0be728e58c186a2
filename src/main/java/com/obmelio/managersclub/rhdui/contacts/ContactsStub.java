/*
 * Empty package-private class with no fields or methods.
 */
package com.obmelio.managersclub.rhdui.contacts;

class ContactsStub {
}
