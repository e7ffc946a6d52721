/*
 * Reads and writes text for the app: asset text through QQApplication's AssetManager, and plain
 * files by path as lists of lines. Read failures come back as "" or null rather than as
 * exceptions, and write errors are only printed, so callers get no sign of them. Every stream is
 * opened in try-with-resources, so it is closed even when reading or writing fails.
 */
package com.galnoza.roulian.utils;

import com.galnoza.roulian.QQApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FileIOUtil {

    private FileIOUtil() {
    }

    /**
     * The whole asset file as UTF-8 text, or "" when it cannot be read.
     */
    public static String getAssetJson(String fileName) {
        try (InputStream in = QQApplication.getInstance().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Read in 8 KB chunks until read returns -1, so an asset of any length is collected.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The lines of the file in charsetName, or null when the file is missing or unreadable.
     */
    public static List<String> readFileToList(String filePath, String charsetName) {
        File file = new File(filePath);
        // A missing file gives null, not an empty list; an existing empty file gives an empty
        // list.
        if (!file.exists()) {
            return null;
        }
        // An unknown charsetName throws UnsupportedEncodingException, which is an IOException, so
        // it also yields null.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName))) {
            List<String> list = new ArrayList<>();
            String line;
            // readLine strips the line ending, whether \n or \r\n.
            while ((line = reader.readLine()) != null) {
                list.add(line);
            }
            return list;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces the file with one UTF-8 line per entry.
     */
    public static void writeFile(String filePath, List<String> lines) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Create any missing parent directories; if that fails, opening the FileOutputStream below
        // throws and nothing is written.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // false truncates the old content; each line is followed by \n, so the file ends with a
        // newline unless lines is empty.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            for (String line : lines) {
                writer.write(line);
                writer.write("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            // The result of delete is ignored, and a directory that still has contents is not
            // removed.
            file.delete();
        }
    }
}
