// Replacement for the game maker's SDK, which no registry serves: help pages read from the app's assets.
package com.sfplay.lib_commons;

import android.app.AlertDialog;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * initAssets caches asset text by file name (empty if unreadable); showUserPrivate shows it in a
 * dialog.
 */
public class UserUtils {
    private static final Map<String, String> texts = new HashMap<String, String>();

    public static void initAssets(Context context, String file) {
        try (InputStream in = context.getAssets().open(file)) {
            texts.put(file, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            texts.put(file, "");
        }
    }

    public static void showUserPrivate(Context context, String file, String title) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(texts.get(file))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
