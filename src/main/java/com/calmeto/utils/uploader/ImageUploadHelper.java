/*
 * Sends a multipart upload and turns its JSON reply into a typed result. doPostWithObservable
 * wraps post in a deferred Observable, so the request runs on whatever thread subscribes, once per
 * subscription. post builds a form body from the request's text fields and files, runs it on one
 * static OkHttpClient shared by all instances, and parses the reply with Gson into the type the
 * request describes. compressFile is a separate static step a caller can apply to an image before
 * adding it as a file.
 */
package com.calmeto.utils.uploader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/**
 * Posts an ImageUploadRequest as multipart form data on the subscribing thread and parses the reply with Gson.
 */
public class ImageUploadHelper<T> {

    private static final int MAX_SIDE = 1280;
    /**
     * One client serves every helper, so its connection pool is reused; writes and reads may each
     * stall for up to 60 seconds before failing.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public Observable<T> doPostWithObservable(final ImageUploadRequest request) {
        // Nothing is sent until subscription, and an IOException thrown by post reaches the
        // subscriber's onError.
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return post(request);
            }
        });
    }

    private T post(ImageUploadRequest request) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Text fields are paired by index, so paramNames and paramValues must have the same
        // length.
        for (int i = 0; i < request.paramNames.size(); i++) {
            body.addFormDataPart(request.paramNames.get(i), request.paramValues.get(i));
        }
        for (int i = 0; i < request.files.size(); i++) {
            File file = request.files.get(i);
            // The part's media type comes from the file extension, e.g. photo.png gives image/png;
            // an unknown extension falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            body.addFormDataPart(request.fileNames.get(i), file.getName(), RequestBody.create(mediaType, file));
        }
        Request httpRequest = new Request.Builder().url(request.url).post(body.build()).build();
        try (Response response = CLIENT.newCall(httpRequest).execute()) {
            // Any non-2xx status becomes an IOException carrying the code; try-with-resources
            // closes the response in every case.
            if (!response.isSuccessful()) {
                throw new IOException("upload failed: HTTP " + response.code());
            }
            // With no inner classes the reply is read as outputClass itself, otherwise as a
            // parameterized type, e.g. Result.class with {User.class} gives Result<User>.
            Type type = request.innerClasses.length == 0 ? request.outputClass
                    : TypeToken.getParameterized(request.outputClass, request.innerClasses).getType();
            return new Gson().fromJson(response.body().string(), type);
        }
    }

    /**
     * Scales the image at path down to at most MAX_SIDE pixels a side and writes it as a JPEG to a temp file in
     * the cache dir. A file that is not a decodable image is returned as it is.
     */
    public static File compressFile(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longer side fits. For 4000x3000, 4000 and 2000 are too
        // large and 1000 fits, so sample is 4 and the decode is about 1000x750. If the bounds
        // decode failed, the sizes are negative and sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        try {
            File out = File.createTempFile("upload", ".jpg", context.getCacheDir());
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
            return out;
        } catch (IOException e) {
            return new File(path);
        } finally {
            bitmap.recycle();
        }
    }
}
