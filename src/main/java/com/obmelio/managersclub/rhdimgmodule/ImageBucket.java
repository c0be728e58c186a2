/*
 * Holds one gallery folder's name and images; itemCount matches items.size() after a scan.
 */
package com.obmelio.managersclub.rhdimgmodule;

import java.util.List;

public class ImageBucket {
    public int itemCount = 0;
    public String bucketName;
    public List<ImageItem> items;
}
