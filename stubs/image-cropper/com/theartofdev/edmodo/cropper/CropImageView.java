// Stand-in for the image-cropper library, which no registry here serves: only the members this app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of the cropper; here it only carries the guideline option passed to CropImage.
 */
public class CropImageView extends ImageView {

    /** Whether crop-frame guidelines are drawn; this stand-in draws no crop frame. */
    public enum Guidelines {
        OFF
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
