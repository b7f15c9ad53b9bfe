/*
 * Posts a single app log record to the server on a background thread and returns nothing useful:
 * doInBackground always returns an empty Bundle, and onPostExecute only calls the superclass. The
 * request body is the shared basic request parameters plus a fixed type entry, serialised to JSON
 * with Gson.
 */
package cn.ralrator.alph.asynctask;

import android.content.Context;
import android.os.Bundle;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;

import com.google.gson.Gson;

import java.util.Map;

public class AppLogAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
    private Context context;

    public AppLogAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected Bundle doInBackground(Void... voids) {
        Bundle bundle = new Bundle();
        appLog();
        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle bundle) {
        super.onPostExecute(bundle);
    }


    /**
     * app 上送日志
     */
    private void appLog() {
        CowboyHttpsClientUtil httpsClientUtil = CowboyHttpsClientUtil.getInstance();
        Map<String, String> params = CowboyHttpsClientUtil.getCowboyBasicRequestParams();
        params.put("type", "101");
        Gson gson = new Gson();
        try {
            httpsClientUtil.postURL("https://api.example/api/app/logs", gson.toJson(params));
        } catch (CowboyException e) {
            // A failed post is only printed, and the task still finishes with its empty bundle.
            e.printStackTrace();
        }

    }


}
