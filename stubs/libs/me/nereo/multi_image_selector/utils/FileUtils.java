// Stand-in for multi-image-selector's FileUtils (not served): makes the temporary file a camera photo is written to.
package me.nereo.multi_image_selector.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    public static File createTmpFile(Context context) throws IOException {
        // Uses the app cache; the library prefers public DCIM/Camera.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return File.createTempFile("multi_image_" + timeStamp, ".jpg", dir);
    }
}
