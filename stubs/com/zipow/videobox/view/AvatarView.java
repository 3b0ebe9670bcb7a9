/* Stand-in for the meetings SDK's AvatarView: shows the picture file at the given path, or none. */
package com.zipow.videobox.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AvatarView extends ImageView {
    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(String path) {
        setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
    }
}
