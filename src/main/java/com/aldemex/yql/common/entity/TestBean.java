package com.aldemex.yql.common.entity;

/**
 * Reply type of the Retrofit sample calls api/list and refund/list (BaseApis.getCookList,
 * getCookListByPost, refundList). No code makes these calls or reads a field of the reply.
 */
public class TestBean {
}
