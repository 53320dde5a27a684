/*
 * Streams a file into an OkHttp request in 2048-byte chunks. After each chunk it calls the
 * listener with the percent written so far and the id, then calls onFinish with the id once the
 * file is done. A read or write failure calls onError and is rethrown. contentType guesses the
 * type from the file name, falling back to application/octet-stream, and contentLength is the
 * file's size.
 */
package com.renlaDex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file upload body that reports how much of the file has been written, in percent, as it goes.
 */
public class ProgressRequestBody extends RequestBody {
    private static final int BUFFER_SIZE = 2048;
    private final String id;
    private final File file;
    private final UploadCallbacks listener;

    public interface UploadCallbacks {
        void onProgressUpdate(long percentage, String DisplayMessage);

        void onError(String Message);

        void onFinish(String Message);
    }

    public ProgressRequestBody(String id, File file, UploadCallbacks listener) {
        this.id = id;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once, before streaming, and every percent is based on that value.
        long length = file.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        long uploaded = 0;
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Multiplying before dividing keeps whole-number division exact enough, e.g. 3000
                // of 10000 bytes gives 30. A length of 0 is checked so nothing divides by zero.
                listener.onProgressUpdate(length == 0 ? 100 : 100 * uploaded / length, id);
            }
        } catch (IOException e) {
            listener.onError(e.getMessage());
            // Rethrowing lets OkHttp fail the request as well, and onFinish is then skipped.
            throw e;
        }
        listener.onFinish(id);
    }
}
