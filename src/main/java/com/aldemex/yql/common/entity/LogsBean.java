package com.aldemex.yql.common.entity;

import java.io.Serializable;

/**
 * One progress log entry of a return (refund_order_log): what happened, when and by whom.
 * Serializable because the log list is passed to the progress screen.
 */
public class LogsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String log_msg;
    private String log_time;
    private String log_user;

    public String getLog_msg() {
        return log_msg;
    }

    public String getLog_time() {
        return log_time;
    }

    public String getLog_user() {
        return log_user;
    }
}
