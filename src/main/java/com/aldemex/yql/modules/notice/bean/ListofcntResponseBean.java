/*
 * Gives read access to a parsed article/listofcnt reply: code and message at the top, then
 * result.list with one title and body per article. There are no setters, so the fields are filled
 * by writing them directly, and a key the reply lacks reads as null, or 0 for code.
 */
package com.aldemex.yql.modules.notice.bean;

import java.util.List;

/**
 * Reply of article/listofcnt: the articles of a category (title and HTML content).
 */
public class ListofcntResponseBean {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String article_title;
            private String article_content;

            public String getArticle_title() {
                return article_title;
            }

            public String getArticle_content() {
                return article_content;
            }
        }
    }
}
