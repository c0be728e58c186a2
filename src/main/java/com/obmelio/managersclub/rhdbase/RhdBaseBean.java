/*
 * Abstract Serializable base for beans, with a fixed serialVersionUID.
 */
package com.obmelio.managersclub.rhdbase;

import java.io.Serializable;

public abstract class RhdBaseBean implements Serializable {

	private static final long serialVersionUID = 7572409476900538917L;
	
}
