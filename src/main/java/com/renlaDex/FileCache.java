package com.renlaDex;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Answers kept on disk, one file each, in a folder of the app's cache, so that a screen can show
 * its last answer while offline.
 */
public class FileCache {
    private final File cacheDir;

    public FileCache(String folderName, Context context) {
        cacheDir = new File(context.getCacheDir(), folderName);
        cacheDir.mkdirs();
    }

    public File getFile(String fileName) {
        return new File(cacheDir, fileName);
    }

    public static void writeFile(File file, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file's text, or "" when there is no such file.
     */
    public static String readFile(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
