package com.dalvitor.app.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads JSON files bundled in the app's assets.
 */
public class JsonGetUtil {
    private static final JsonGetUtil instance = new JsonGetUtil();

    public static JsonGetUtil get() {
        return instance;
    }

    /**
     * The whole asset as text; a missing file gives an empty text.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so the lines are joined without them.
                builder.append(line);
            }
        } catch (IOException e) {
            // On a read error the text gathered so far is returned; it is empty when the file
            // cannot be opened.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
