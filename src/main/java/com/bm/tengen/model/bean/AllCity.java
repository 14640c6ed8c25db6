/*
 * Empty serializable type with no fields or behaviour of its own.
 */
package com.bm.tengen.model.bean;

import java.io.Serializable;

public class AllCity implements Serializable {
}
