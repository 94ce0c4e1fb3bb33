// Stand-in for ImagePicker (com.lzy.imagepicker), not served on Maven Central: a picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
