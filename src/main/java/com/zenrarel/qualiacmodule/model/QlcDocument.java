package com.zenrarel.qualiacmodule.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A document attached to an entity, kept in Realm while it is picked, uploaded or deleted.
 * The state is 1 while it waits to be uploaded, 3 for the copy kept of a deleted document, and -2
 * for a deleted document put back in the database.
 */
public class QlcDocument extends RealmObject {
    public static final int STATE_TO_UPLOAD = 1;
    public static final int STATE_DELETED = -2;

    /**
     * "entity^identifier" followed by a time code and "^" (see EntityDocumentViewModel), so the
     * documents of one entity are found with contains("localDataIdentifier", identifier).
     */
    @PrimaryKey
    private String localDataIdentifier;
    private String localFileName;
    private String fileName;
    private String extension;
    private String contentType;
    private String maintenanceDocumentType;
    private int state;
    private boolean errorToDownload;
    /** The server's token for the document's content; null until it is uploaded. */
    private String documentAccessToken;

    public String getLocalDataIdentifier() {
        return localDataIdentifier;
    }

    public void setLocalDataIdentifier(String localDataIdentifier) {
        this.localDataIdentifier = localDataIdentifier;
    }

    public String getLocalFileName() {
        return localFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getExtension() {
        return extension;
    }

    public String getContentType() {
        return contentType;
    }

    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isToUpload() {
        return state == STATE_TO_UPLOAD;
    }

    public boolean isDeleted() {
        return state == STATE_DELETED;
    }

    public boolean isErrorToDownload() {
        return errorToDownload;
    }

    public void setErrorToDownload(boolean errorToDownload) {
        this.errorToDownload = errorToDownload;
    }

    public void setMaintenanceDocumentType(String maintenanceDocumentType) {
        this.maintenanceDocumentType = maintenanceDocumentType;
    }

    public String getDocumentAccessToken() {
        return documentAccessToken;
    }

    public void setDocumentAccessToken(String documentAccessToken) {
        this.documentAccessToken = documentAccessToken;
    }
}
