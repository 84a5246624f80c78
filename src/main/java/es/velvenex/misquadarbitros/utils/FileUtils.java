package es.velvenex.misquadarbitros.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * URIs for the photo files of the match screen.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * A content:// URI served by the app's FileProvider, for handing a file to another app (the
     * camera). The authority must match the provider declared in the manifest, and the file must
     * lie under one of the roots in res/xml/file_paths.xml, or FileProvider throws
     * IllegalArgumentException.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }

    /**
     * A plain file:// URI for the same file, for use inside the app.
     */
    public static Uri getUri(File file) {
        return Uri.fromFile(file);
    }
}
