/*
 * Two static strings named for a message-type key and an enquiry type.
 */
package com.aldemex.yql.common.entity;

public class ChatMessageConstant {
    public static String MESSAGE_TYPE="messageType";
    public static String TYPE_ENQUIRY="enquiry";
}
