/*
 * Shows a local document inside this FrameLayout through a TbsReaderView. show only notifies the
 * registered listener; the file itself arrives through displayFile. displayFile checks the file,
 * prepares a temp directory on external storage, creates the reader once, and opens the file if
 * the reader accepts its extension. onStopDisplay passes a stop to the reader when one exists.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 用腾讯 TBS 阅读器显示本地文档（PDF 等）
 */
public class SuperFileView extends FrameLayout implements TbsReaderView.ReaderCallback {

    private static final String TAG = "SuperFileView";
    private TbsReaderView mTbsReaderView;
    private OnGetFilePathListener mOnGetFilePathListener;

    public SuperFileView(Context context) {
        this(context, null);
    }

    public SuperFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        this.mOnGetFilePathListener = listener;
    }

    /**
     * 向调用方要文件，调用方再调用 displayFile
     */
    public void show() {
        if (mOnGetFilePathListener != null) {
            mOnGetFilePathListener.onGetFilePath(this);
        }
    }

    public void displayFile(File file) {
        // A null or missing file is logged and ignored, leaving any document already shown in
        // place.
        if (file == null || !file.exists()) {
            Log.e(TAG, "文件不存在");
            return;
        }
        File tempDir = new File(Environment.getExternalStorageDirectory(), "TbsReaderTemp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        // The reader needs the X5 document core, so it is made only when a file is shown.
        if (mTbsReaderView == null) {
            // The same reader is reused for later files.
            mTbsReaderView = new TbsReaderView(getContext(), this);
            addView(mTbsReaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getPath());
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, tempDir.getPath());
        // Support is decided by the extension alone; openFile runs only after preOpen accepts it.
        if (mTbsReaderView.preOpen(getFileType(file.getName()), false)) {
            mTbsReaderView.openFile(bundle);
        } else {
            Log.e(TAG, "不支持的文件格式：" + file.getName());
        }
    }

    private String getFileType(String name) {
        int dot = name.lastIndexOf('.');
        // Returns the text after the last dot in lower case: "Report.PDF" gives "pdf", "a.tar.gz"
        // gives "gz", and a name without a dot has no extension.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public void onStopDisplay() {
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
    }

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView superFileView);
    }
}
