package com.aldemex.yql.common.entity;

/**
 * A private-chat history record: the message's own fields (from, to, msg_id, timestamp,
 * payload, as in HXMessageEntity.HXMessage) plus msg_json, the message as the IM server
 * delivered it.
 */
public class HXHistoryMessageEntity extends HXMessageEntity.HXMessage {

    private HXMessageEntity.HXMessage msg_json;

    public HXMessageEntity.HXMessage getMsg_json() {
        return msg_json;
    }
}
