/*
 * Serializable type with no fields besides its serialVersionUID.
 */
package com.caldemex.model;

import java.io.Serializable;

public class ShareMessage implements Serializable {

	private static final long serialVersionUID = 1L;

}
