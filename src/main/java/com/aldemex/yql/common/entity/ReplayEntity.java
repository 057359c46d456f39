package com.aldemex.yql.common.entity;

/**
 * One reply to an interaction post, as interactive/allreplaylist lists them: the same record as
 * the comments a post carries (InterActionEntity.Comments). Listed on their own, the replies
 * have no post loaded, so each is bound to an empty InterActionEntity.
 */
public class ReplayEntity extends InterActionEntity.Comments {

    private static final long serialVersionUID = 1L;

    public ReplayEntity() {
        new InterActionEntity().super();
    }
}
