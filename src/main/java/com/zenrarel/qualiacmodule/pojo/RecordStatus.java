package com.zenrarel.qualiacmodule.pojo;

/**
 * The record status the supply chain answers may carry. Nothing reads its content.
 */
public class RecordStatus {
}
