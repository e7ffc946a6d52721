/*
 * Persists a string-to-string cart map in the app's private SharedPreferences by Java-serialising
 * the HashMap and storing it as Base64 text under one key. getCartMap decodes that text,
 * saveCartMap overwrites it, getCartNumById looks up one entry, and clearCartMap reads, empties
 * and writes the map back. Every call goes through the stored copy; no map is cached in memory.
 */
package com.galnoza.roulian.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.galnoza.roulian.QQApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class CartHelper {

    /**
     * Name of the SharedPreferences file; spKey is the only key this class writes in it.
     */
    private static final String spName = "cart_num";
    private static final String spKey = "cartMap";




    public static String getCartNumById(String id) {
        HashMap<String, String> cartMap = CartHelper.getCartMap();
        // With no stored map the result is an empty string, but a stored map that lacks the id
        // yields null from HashMap.get, so callers see two different absent values.
        if (cartMap == null) {
            return "";
        }
        return cartMap.get(id);
    }



    public static void saveCartMap(HashMap<String, String> cartMap) {
        if (cartMap == null) {
            return;
        }
        SharedPreferences sharedPreferences = QQApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(cartMap);
            // NO_PADDING drops trailing '=' characters; getCartMap decodes with the same flag so
            // the round trip matches.
            String anyString = new String(Base64.encode(baos.toByteArray(), Base64.NO_PADDING));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(spKey, anyString);
            // commit writes synchronously, blocking the calling thread until the preferences file
            // is written.
            editor.commit();
        } catch (IOException e) {
            // The editor is reached only after writeObject succeeds, so a serialisation failure
            // leaves the previously stored map unchanged.
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.flush();
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static HashMap<String, String> getCartMap() {
        HashMap<String, String> cartMap = null;
        SharedPreferences sharedPreferences = QQApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
        String anyString = sharedPreferences.getString(spKey, "");
        // A missing or empty value means nothing was saved yet, and it is reported as null rather
        // than as an empty map.
        if (TextUtils.isEmpty(anyString)) return null;

        byte[] bytes = anyString.getBytes();
        byte[] decodedBytes = Base64.decode(bytes, Base64.NO_PADDING);
        ByteArrayInputStream bais = new ByteArrayInputStream(decodedBytes);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            cartMap = (HashMap<String, String>) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Corrupt or unreadable stored text is printed and null is returned, the same result
            // as when nothing is stored.
            e.printStackTrace();
        } finally {
            try {
                bais.close();
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cartMap;
    }

    public static void clearCartMap(){
        HashMap<String, String> cartMap = getCartMap();
        // With nothing stored there is nothing to clear; otherwise an empty map is saved rather
        // than the key being removed, so later reads return an empty map, not null.
        if (cartMap != null) {
            cartMap.clear();
            saveCartMap(cartMap);
        }
    }

}
