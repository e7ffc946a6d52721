/*
 * Keeps search history as lines in a file. readSearchKey returns the entries newest first by
 * reversing the file's oldest-first order. saveSearchKey reverses them back, drops earlier copies
 * of the key, appends it, and writes the list on the shared executor. An empty activity id selects
 * the base history path and a non-empty one selects a second path; clearSearchKey deletes that
 * file.
 */
package com.galnoza.roulian.helper;

import android.text.TextUtils;

import com.galnoza.roulian.QQApplication;
import com.galnoza.roulian.utils.FileIOUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistorySearchHelper {

    private HistorySearchHelper() {

    }

    public static void saveSearchKey(final String searchKey, String activityId) {
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        List<String> searchKeyList = new ArrayList<>();
        searchKeyList.add(searchKey);

        List<String> searchKeys = readSearchKey(activityId);
        if (searchKeys != null && !searchKeys.isEmpty()) {
            // Removes every earlier copy so the key appears once; reversing then restores the
            // file's oldest-first order and appending puts the key last, so a read of [c, b, a]
            // with key b becomes [a, c, b].
            searchKeys.removeAll(searchKeyList);
            Collections.reverse(searchKeys);
            searchKeys.add(searchKey);
            searchKeyList = searchKeys;
        }
        final String filePath = getHistoryPath(activityId);
        final List<String> finalSearchKeys = searchKeyList;
        try {
            // The write runs asynchronously, so a read just after saving may still see the old
            // file; this try catches only errors from submitting the task, not errors from the
            // write.
            ExecutorServiceManager.execute(new Runnable() {
                @Override
                public void run() {
                    FileIOUtil.writeFile(filePath, finalSearchKeys);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<String> readSearchKey(String activityId) {
        try {
            String filePath = getHistoryPath(activityId);
            List<String> searchKeys = FileIOUtil.readFileToList(filePath, "utf-8");
            if (searchKeys != null) {
                // Reverses in place to return entries newest first; a null from readFileToList is
                // returned unchanged.
                Collections.reverse(searchKeys);
            }
            return searchKeys;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void clearSearchKey(String acitvityId) {
        String filePath = getHistoryPath(acitvityId);
        FileIOUtil.deleteFile(filePath);
    }

    private static String getHistoryPath(String acivityId) {
        if (TextUtils.isEmpty(acivityId)) {
            return QQApplication.getInstance().getHistoryPath();
        } else {
            return QQApplication.getInstance().getHistoryPath() + "_activityId";
        }
    }
}
