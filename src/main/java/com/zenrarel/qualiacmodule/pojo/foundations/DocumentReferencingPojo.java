package com.zenrarel.qualiacmodule.pojo.foundations;

/**
 * Names documents of the document referencing service: the referencing entity (identifier and its
 * data), optionally a document type, or one document through its access token.
 */
public class DocumentReferencingPojo {

    private String identifier;

    private String documentData;

    private String documentType;

    private String documentAccessToken;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getDocumentData() {
        return documentData;
    }

    public void setDocumentData(String documentData) {
        this.documentData = documentData;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDocumentAccessToken() {
        return documentAccessToken;
    }

    public void setDocumentAccessToken(String documentAccessToken) {
        this.documentAccessToken = documentAccessToken;
    }
}
