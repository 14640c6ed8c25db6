/*
 * Plain image entry holding a path, an image name and an avatar string.
 */
package com.bm.tengen.model.bean;

public class ImageBean {
    public String path;
    public String imgname;
    public String avatar; // 口碑
}
