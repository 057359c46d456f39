package com.aldemex.yql.common.entity;

/**
 * Imported by UQIOnLineDatabaseG and not otherwise used; it carries no data.
 */
public class EMMessageReplacerBean {
}
