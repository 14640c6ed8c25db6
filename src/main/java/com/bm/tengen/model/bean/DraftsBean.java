/*
 * Serializable draft piece: a type code with an image path and text.
 */
package com.bm.tengen.model.bean;

import java.io.Serializable;

public class DraftsBean implements Serializable {
    public int type;
    public String ImageURLStr;
    public String text;
}
