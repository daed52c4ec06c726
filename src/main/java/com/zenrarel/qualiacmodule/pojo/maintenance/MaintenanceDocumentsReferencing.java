package com.zenrarel.qualiacmodule.pojo.maintenance;

import com.zenrarel.qualiacmodule.model.QlcDocument;

/**
 * Metadata part (GedInfosAsJson) of a document uploaded for a maintenance entity: the referencing
 * entity (identifier and its data), the article it concerns, and the file's name and extension.
 */
public class MaintenanceDocumentsReferencing {

    private String identifier;

    private String documentData;

    private String article;

    private String fileName;

    private String fileExtension;

    private String fileDescription;

    public static MaintenanceDocumentsReferencing getMultiPartGedInfoAsJsonInstance(String documentIdentifierName, String documentSelectedData, String articleIdentifier, QlcDocument qlcDocument) {
        MaintenanceDocumentsReferencing res = new MaintenanceDocumentsReferencing();
        res.identifier = documentIdentifierName;
        res.documentData = documentSelectedData;
        res.article = articleIdentifier;
        res.fileName = qlcDocument.getFileName();
        res.fileExtension = qlcDocument.getExtension() != null ? qlcDocument.getExtension().toUpperCase() : null;
        res.fileDescription = qlcDocument.getFileName();
        return res;
    }
}
