/*
 * Carries one upload from Builder to ImageUploadHelper, which reads these package-private fields
 * directly. The Builder collects files and text fields as parallel name and value lists, and
 * build() hands them over.
 */
package com.calmeto.utils.uploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart upload: files and text fields posted to url, the JSON reply read as outputClass&lt;innerClasses&gt;.
 */
public class ImageUploadRequest {

    final String url;
    final Class<?> outputClass;
    final Class<?>[] innerClasses;
    final List<String> fileNames;
    final List<File> files;
    final List<String> paramNames;
    final List<String> paramValues;

    /**
     * The lists and the inner-class array are taken by reference, not copied, so addFile or
     * addParam on the builder after build() also changes the built request.
     */
    private ImageUploadRequest(Builder builder) {
        url = builder.url;
        outputClass = builder.outputClass;
        innerClasses = builder.innerClasses;
        fileNames = builder.fileNames;
        files = builder.files;
        paramNames = builder.paramNames;
        paramValues = builder.paramValues;
    }

    public static class Builder {
        private String url;
        /**
         * By default a reply is parsed as plain Object, with no type arguments.
         */
        private Class<?> outputClass = Object.class;
        private Class<?>[] innerClasses = new Class<?>[0];
        private final List<String> fileNames = new ArrayList<>();
        private final List<File> files = new ArrayList<>();
        private final List<String> paramNames = new ArrayList<>();
        private final List<String> paramValues = new ArrayList<>();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setOutputClass(Class<?> outputClass) {
            this.outputClass = outputClass;
            return this;
        }

        /**
         * Stores the given array as it is; its order must match the type parameters of
         * outputClass.
         */
        public Builder setInnerClass(Class<?>... innerClasses) {
            this.innerClasses = innerClasses;
            return this;
        }

        /**
         * Name and file are appended together, which keeps the two lists aligned by index; a
         * repeated name adds a second part under the same field name.
         */
        public Builder addFile(String name, File file) {
            fileNames.add(name);
            files.add(file);
            return this;
        }

        public Builder addParam(String name, String value) {
            paramNames.add(name);
            paramValues.add(value);
            return this;
        }

        public ImageUploadRequest build() {
            return new ImageUploadRequest(this);
        }
    }
}
