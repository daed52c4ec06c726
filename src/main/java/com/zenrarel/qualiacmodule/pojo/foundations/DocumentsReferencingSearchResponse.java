/*
 * Describes the document search answer: CgdResponse carries the payload, here a list of
 * DocumentReferencing, one per stored document. The nested type is also the single payload of
 * DocumentsReferencingPostResponse, so an upload and a search describe a document the same way.
 * Its fields have getters only, and the class itself never changes them.
 */
package com.zenrarel.qualiacmodule.pojo.foundations;

import com.zenrarel.qualiacmodule.utils.network.CgdResponse;

import java.util.List;

/**
 * Answer of the document search: {payload: [document metadata], status, dpc}.
 */
public class DocumentsReferencingSearchResponse extends CgdResponse<List<DocumentsReferencingSearchResponse.DocumentReferencing>> {

    /**
     * What the server keeps about a document; the access token fetches its content.
     */
    public static class DocumentReferencing {

        /**
         * identifier and documentData are the same pair that DocumentReferencingPojo sends to name
         * the referencing entity.
         */
        private String identifier;

        private String documentData;

        private String fileName;

        private String fileExtension;

        private String fileDescription;

        private String mnemo;

        private String documentType;

        private String contentType;

        private String documentAccessToken;

        /**
         * Kept as the text received; nothing here parses it.
         */
        private String creationDate;

        private String creationUser;

        /**
         * A boxed Long, so it is null when the answer carries no size and must be checked before
         * unboxing.
         */
        private Long size;

        public String getIdentifier() {
            return identifier;
        }

        public String getDocumentData() {
            return documentData;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileExtension() {
            return fileExtension;
        }

        public String getFileDescription() {
            return fileDescription;
        }

        public String getMnemo() {
            return mnemo;
        }

        public String getDocumentType() {
            return documentType;
        }

        public String getContentType() {
            return contentType;
        }

        public String getDocumentAccessToken() {
            return documentAccessToken;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getCreationUser() {
            return creationUser;
        }

        public Long getSize() {
            return size;
        }
    }
}
