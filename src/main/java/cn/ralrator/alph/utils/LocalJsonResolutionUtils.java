/*
 * Reads a text file from the app's assets and turns JSON text into objects with Gson. getJson's
 * output can be passed straight to JsonToObject together with a Type that describes the target,
 * including generic types.
 */
package cn.ralrator.alph.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

/**
 * 读取assets下的json文件并解析
 */
public class LocalJsonResolutionUtils {

    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Line breaks are dropped while joining, which JSON parsing doesn't need.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On a read error it returns whatever was read so far, which may be an empty string.
        return stringBuilder.toString();
    }

    /**
     * The result type is inferred at the call site, so a Type that doesn't match the variable
     * fails with a ClassCastException only where the value is used.
     */
    public static <T> T JsonToObject(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
