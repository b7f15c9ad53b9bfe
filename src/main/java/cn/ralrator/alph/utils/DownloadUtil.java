/*
 * Downloads one file over HTTP with a shared OkHttp client and writes it into a directory on
 * external storage. It reports progress, success or failure through OnDownloadListener. get()
 * builds the single instance, whose client sends every request through BackendInterceptor.
 * download() queues the request, and the callback streams the body into the file named by
 * getNameFromUrl inside the directory given by isExistDir. OkHttp calls the callback on a
 * background thread, so the listener methods run there too.
 */
package cn.ralrator.alph.utils;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.ralrator.alph.https.BackendInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;


    /**
     * Created on the first call and reused afterwards, so all downloads share one client and its
     * connection pool.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient.Builder().addInterceptor(new BackendInterceptor()).build();
    }

    /**
     * @param url 下载连接
     * @param saveDir 储存下载文件的SDCard目录
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        // 判断SD卡是否已挂载
        String storageState = Environment.getExternalStorageState();
        // When external storage is not mounted, no request is made and the listener is never
        // called.
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            Request request = new Request.Builder().url(url).build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 下载失败
                    listener.onDownloadFailed();
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    // 储存下载文件的目录
                    String savePath = isExistDir(saveDir);
                    try {
                        // A response that is not successful is closed and reported as a failure
                        // before any file is opened.
                        if (!response.isSuccessful()) {
                            response.close();
                            listener.onDownloadFailed();
                            return;
                        }
                        is = response.body().byteStream();
                        long total = response.body().contentLength();
                        // getNameFromUrl ignores the URL, so every download writes to the same
                        // file name. FileOutputStream truncates whatever file was there before.
                        File file = new File(savePath, getNameFromUrl(url));
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Bytes read so far over the declared length, as a whole percentage:
                            // 1024 of 4096 bytes gives 25.
                            int progress = (int) (sum * 1.0f / total * 100);
                            // 下载中
                            listener.onDownloading(progress);
                        }
                        // Success is reported only after the whole body is written and flushed. An
                        // exception in the loop reports failure instead.
                        fos.flush();
                        // 下载完成
                        listener.onDownloadSuccess();
                    } catch (Exception e) {
                        Log.e("LoadException","LoadException = "+e.getMessage());
                        listener.onDownloadFailed();
                    } finally {
                        // Each stream is closed in its own try, so a failure closing one does not
                        // stop the other from being closed.
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * 判断下载目录是否存在
     */
    public static String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        // The returned absolute path lies under the external storage root, so saveDir is treated
        // as relative to it.
        return downloadFile.getAbsolutePath();
    }

    /**
     * @return 固定的下载文件名称
     */
    @NonNull
    public static String getNameFromUrl(String url) {
        return "hui.pdf";

    }

    /**
     * During a download, onDownloading fires once per buffer read, and all of those calls come
     * before onDownloadSuccess.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
