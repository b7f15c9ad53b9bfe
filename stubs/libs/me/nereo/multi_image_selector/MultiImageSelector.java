// Stand-in for multi-image-selector (not served): opens the system image picker (ACTION_GET_CONTENT image/*) and returns the picked image, copied to a local file, as a path list under EXTRA_RESULT; the camera entry is left to the system picker.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The picker here sets no limit on how many images come back. For content URIs it returns cache
 * copies named .jpg whatever their format, rather than the images' own file paths.
 */
public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    private static final String TAG = "multi_image_selector";

    private boolean single;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** The system picker decides whether it offers the camera. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector single() {
        single = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        PickerFragment fragment = new PickerFragment();
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putBoolean("single", single);
        fragment.setArguments(args);
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Headless fragment that owns the picker request and hands the result to the activity's onActivityResult. */
    public static class PickerFragment extends Fragment {

        private static final int PICK = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !getArguments().getBoolean("single"));
                startActivityForResult(intent, PICK);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            Intent result = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> paths = new ArrayList<>();
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        addCopy(activity, data.getClipData().getItemAt(i).getUri(), paths);
                    }
                } else {
                    addCopy(activity, data.getData(), paths);
                }
                result = new Intent();
                result.putStringArrayListExtra(EXTRA_RESULT, paths);
            }
            deliver(activity, getArguments().getInt("requestCode"),
                    result != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        }

        private static void addCopy(Activity activity, Uri uri, ArrayList<String> paths) {
            if (uri == null) {
                return;
            }
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
                return;
            }
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    return;
                }
                File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                paths.add(file.getAbsolutePath());
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
            }
        }

        private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
            try {
                // The result reaches the activity by calling its protected onActivityResult
                // directly, not through the framework as it would from the library's own picker
                // activity. It therefore arrives synchronously inside this fragment's callback,
                // under the caller's request code.
                Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                method.setAccessible(true);
                method.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
