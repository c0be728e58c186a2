/*
 * Serializable record of one image: MediaStore id, file and thumbnail paths, grid selection flag,
 * and the MediaStore DATE_ADDED value.
 */
package com.obmelio.managersclub.rhdimgmodule;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String imageId;
    public String imagePath;
    public String thumbnailPath;
    public boolean isSelected = false;
    public long addedTime;

}
