package com.alletia.sbaseobjects.tools.pickerImatges;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alletia.sbaseobjects.tools.ImageTools;

import java.io.File;
import java.util.ArrayList;

public class ImageBroadcastReceiver extends BroadcastReceiver {

    private final ImagesReceivedListener _listener;
    private final boolean _compress;

    public ImageBroadcastReceiver(ImagesReceivedListener listener, boolean compress) {
        this._listener = listener;
        this._compress = compress;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final ArrayList<String> paths = intent.getStringArrayListExtra(SelectImatgesActivityKt.EXTRA_PATH_RESULT);
        final ArrayList<String> uris = new ArrayList<>();
        final ArrayList<File> files = new ArrayList<>();
        final ArrayList<File> compressed = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            final String uri = "file://" + file.toString();
            files.add(file);
            uris.add(uri);
            if (_compress) {
                // When compression is off, this list stays empty, so its indices line up with
                // files only when _compress is true.
                compressed.add(ImageTools.getFileAfterResize(context, file));
            }
        }
        _listener.onImagesReceived(files, uris, compressed);
        // Unregistering after the callback limits this receiver to one result.
        context.unregisterReceiver(this);
    }

    public static abstract class ImagesReceivedListener {
        public abstract void onImagesReceived(ArrayList<File> originalFiles, ArrayList<String> uris, ArrayList<File> compressedFiles);
    }

}
