/*
 * Builds OkHttp multipart parts for uploading a QlcDocument. There are two kinds: a "file" part
 * read from the document's local path, which may be re-encoded as a smaller JPEG, and a
 * "GedInfosAsJson" form field that carries metadata serialized to JSON. Every method is static and
 * none shares state with another. The private constructor leaves the class usable only through
 * those static calls.
 */
package com.zenrarel.qualiacmodule.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.zenrarel.qualiacmodule.model.QlcDocument;
import com.zenrarel.qualiacmodule.model.ged.FoundationsGedInfoAsJson;
import com.zenrarel.qualiacmodule.pojo.maintenance.MaintenanceDocumentsReferencing;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartUtils {

    private MultipartUtils() {}

    /**
     * Streams the file at getLocalFileName() as the body, typed by the document's content type.
     * The part is named "file", and its filename is only the last path segment, e.g.
     * "/data/x/photo.jpg" is sent as "photo.jpg".
     */
    public static MultipartBody.Part createMultipartFilePart(QlcDocument qlcDocument) {
        File file = new File(qlcDocument.getLocalFileName());
        RequestBody requestBody = RequestBody.create(file, MediaType.parse(qlcDocument.getContentType()));
        return MultipartBody.Part.createFormData(
                "file",
                file.getName(),
                requestBody
        );
    }

    /**
     * Marked deprecated. A file larger than maxBytesFileSize is decoded and re-encoded as JPEG
     * until it fits or quality runs out. A file within the limit goes unchanged through
     * createMultipartFilePart.
     */
    @Deprecated
    public static MultipartBody.Part createMultipartCompressFilePart(QlcDocument qlcDocument, long maxBytesFileSize) {
        File file = new File(qlcDocument.getLocalFileName());
        if (file.length() > maxBytesFileSize) {
            ByteArrayOutputStream streamByteArray = new ByteArrayOutputStream();
            int quality = 90;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            int takenBytesSize;
            // Tries qualities 90, 85, ... down to 5, so at most 18 passes. If even quality 5 stays
            // at or above the limit, that last over-limit encoding is the one sent.
            do {
                // keep only the latest compression attempt
                streamByteArray.reset();
                // compress the byte size of image
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, streamByteArray);
                takenBytesSize = streamByteArray.toByteArray().length;
                // The decrement happens after measuring, so on exit quality is already one step
                // below the level actually used. For example, with a 500000 limit, 800000 bytes at
                // 90 loops again, and 450000 bytes at 85 stops with quality left at 80, unused.
                quality = quality - 5;
            } while (takenBytesSize >= maxBytesFileSize && quality > 0); // quality > 0 to avoid exception (in case maxBytesFileSize is too small to be reached)
            // The re-encoded bytes keep the original file name and the document's own content
            // type.
            RequestBody requestBody = RequestBody.create(streamByteArray.toByteArray(), MediaType.parse(qlcDocument.getContentType()));
            return MultipartBody.Part.createFormData(
                    "file",
                    file.getName(),
                    requestBody
            );
        } else {
            return createMultipartFilePart(qlcDocument);
        }
    }

    /**
     * Wraps the identifier name, selected data, article identifier and document into a
     * MaintenanceDocumentsReferencing and serializes it with a new Gson. The result is sent as a
     * plain form field named "GedInfosAsJson", not as a file part.
     */
    public static MultipartBody.Part createMultipartGedInfoAsJsonPart(QlcDocument qlcDocument, String documentIdentifierName, String documentSelectedData, String articleIdentifier) {
        MaintenanceDocumentsReferencing maintenanceDocumentsReferencing = MaintenanceDocumentsReferencing.getMultiPartGedInfoAsJsonInstance(
                documentIdentifierName,
                documentSelectedData,
                articleIdentifier,
                qlcDocument);
        return MultipartBody.Part.createFormData("GedInfosAsJson", new Gson().toJson(maintenanceDocumentsReferencing));
    }

    /**
     * Marked deprecated. It builds the same object as the four-argument overload but passes
     * moduleMnemonic as null.
     */
    @Deprecated
    public static MultipartBody.Part createFoundationsMultipartGedInfoAsJsonPart(QlcDocument qlcDocument, String documentIdentifierName, String documentSelectedData) {
        FoundationsGedInfoAsJson foundationsGedInfoAsJson = new FoundationsGedInfoAsJson(
                qlcDocument.getFileName(),
                qlcDocument.getExtension().toUpperCase(),
                qlcDocument.getFileName(),
                documentIdentifierName,
                documentSelectedData,
                null,
                null
        );
        return MultipartBody.Part.createFormData("GedInfosAsJson", FoundationsGedInfoAsJson.Companion.toJson(foundationsGedInfoAsJson));
    }

    /**
     * The file name fills both the first and third constructor slots, and the extension is
     * upper-cased, e.g. "pdf" becomes "PDF". The last slot stays null. Serialization goes through
     * FoundationsGedInfoAsJson.Companion.toJson rather than Gson as in
     * createMultipartGedInfoAsJsonPart.
     */
    public static MultipartBody.Part createFoundationsMultipartGedInfoAsJsonPart(QlcDocument qlcDocument, String documentIdentifierName, String documentSelectedData, String moduleMnemonic) {
        FoundationsGedInfoAsJson foundationsGedInfoAsJson = new FoundationsGedInfoAsJson(
                qlcDocument.getFileName(),
                qlcDocument.getExtension().toUpperCase(),
                qlcDocument.getFileName(),
                documentIdentifierName,
                documentSelectedData,
                moduleMnemonic,
                null
        );
        return MultipartBody.Part.createFormData("GedInfosAsJson", FoundationsGedInfoAsJson.Companion.toJson(foundationsGedInfoAsJson));
    }

    /**
     * Same mapping as the other overloads, with documentType filling the last slot that they leave
     * null.
     */
    public static MultipartBody.Part createFoundationsMultipartGedInfoAsJsonPart(QlcDocument qlcDocument, String documentIdentifierName, String documentSelectedData, String moduleMnemonic, String documentType){
        FoundationsGedInfoAsJson foundationsGedInfoAsJson = new FoundationsGedInfoAsJson(
                qlcDocument.getFileName(),
                qlcDocument.getExtension().toUpperCase(),
                qlcDocument.getFileName(),
                documentIdentifierName,
                documentSelectedData,
                moduleMnemonic,
                documentType
        );
        return MultipartBody.Part.createFormData("GedInfosAsJson", FoundationsGedInfoAsJson.Companion.toJson(foundationsGedInfoAsJson));
    }
}
