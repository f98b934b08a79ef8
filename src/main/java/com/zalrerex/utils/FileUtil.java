/*
 * Stores and loads single objects with Java serialization and deletes files or directory trees
 * recursively. The read and write methods are synchronized on the class, so within this process a
 * read and a write do not interleave. Write failures come back as false and read failures as null,
 * with the cause only logged.
 */
package com.zalrerex.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileUtil {
    private static String TAG = FileUtil.class.getName();

    /**
     * 写入本地缓存
     */
    public synchronized static boolean cacheToDisk(String filePath, Object obj) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            File path = new File(filePath);
            // getParentFile is null for a bare file name with no directory part, so filePath must
            // include a parent directory.
            if (!path.getParentFile().exists()) {
                path.getParentFile().mkdirs();
            }
            if (!path.exists()) {
                path.createNewFile();
            }
            // Opening the stream truncates earlier content, so the file holds only this object
            // afterwards.
            fos = new FileOutputStream(path);
            oos = new ObjectOutputStream(fos);
            // obj and everything it references must be Serializable; otherwise
            // NotSerializableException, an IOException, is caught and false is returned.
            oos.writeObject(obj);
            oos.flush();
        } catch (IOException e) {
            Log.d(TAG, "CACHED ERROR : " + e.getMessage());
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;

    }

    public synchronized static Object readFromDisk(String filePath) {
        File path = new File(filePath);
        // A missing file returns null without logging, the same value a failed read gives, so
        // callers cannot tell the two apart.
        if (!path.exists()) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object obj = null;
        try {
            fis = new FileInputStream(path);
            ois = new ObjectInputStream(fis);
            obj = ois.readObject();
        } catch (Exception e) {
            Log.d(TAG, "read object from disk filed :" + e.getMessage());
        } finally {
            try {
                if (ois != null) ois.close();
                if (fis != null) fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }


    /**
     * Deletes depth-first, children before their directory, because File.delete only removes empty
     * directories; a path that does not exist counts as success.
     */
    public static boolean deleteFoder(File folder) {
        if (folder == null) {
            return false;
        }
        if (folder.exists()) {
            if (folder.isFile()) {
                folder.delete();
            } else if (folder.isDirectory()) {
                // listFiles gives null on an I/O or permission error; the results of deleting
                // children are ignored, and only the final delete of this folder decides the
                // return value.
                File[] listFiles = folder.listFiles();
                if (listFiles != null) {
                    for (int i = 0; i < listFiles.length; i++) {
                        deleteFoder(listFiles[i]);
                    }
                }
            }
            if (!folder.delete()) {
                return false;
            }
        }
        return true;
    }

    public static boolean deleteFoder(String path) {
        return deleteFoder(new File(path));
    }
}
