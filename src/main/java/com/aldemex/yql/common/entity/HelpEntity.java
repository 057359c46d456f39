package com.aldemex.yql.common.entity;

import java.util.List;

/**
 * Result of application/helplist: the help entries shown on the login help screen.
 */
public class HelpEntity {

    private List<HelpList> help_list;

    public List<HelpList> getHelp_list() {
        return help_list;
    }

    /**
     * One help entry: a question title and its answer.
     */
    public static class HelpList {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
