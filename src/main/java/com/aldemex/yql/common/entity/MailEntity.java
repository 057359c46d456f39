package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Result of member/messagelist: one page of the member's site mail.
 */
public class MailEntity {

    private List<Mail> list;

    public List<Mail> getList() {
        return list;
    }

    /**
     * One mail: its id (used to delete it), title, text and send time.
     */
    public static class Mail {

        private String message_id;
        private String message_title;
        private String message_body;
        private String message_time;

        public String getMessage_id() {
            return message_id;
        }

        public String getMessage_title() {
            return message_title;
        }

        public String getMessage_body() {
            return message_body;
        }

        public String getMessage_time() {
            return message_time;
        }
    }
}
