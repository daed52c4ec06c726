package com.zenrarel.qualiacmodule.pojo.foundations;

import com.zenrarel.qualiacmodule.utils.network.CgdResponse;

/**
 * Answer of a document upload: {payload: the stored document's metadata, status, dpc}.
 */
public class DocumentsReferencingPostResponse extends CgdResponse<DocumentsReferencingSearchResponse.DocumentReferencing> {
}
